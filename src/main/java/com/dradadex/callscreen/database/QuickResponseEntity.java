package com.dradadex.callscreen.database;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Keep
@Entity(tableName = DBConstant.TABLE_NAME_QUICK_RESPONSE)
public final class QuickResponseEntity implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Integer id;

    @ColumnInfo(name = "message_text")
    private String messageText;

    @ColumnInfo(name = "is_static")
    private Boolean isStatic;

    public final Integer getId() {
        return id;
    }

    public final String getMessageText() {
        return messageText;
    }

    /**
     * Returns the boxed Boolean, which may be null. Unboxing it directly in a condition would
     * throw.
     */
    public final Boolean isStatic() {
        return isStatic;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public final void setStatic(Boolean isStatic) {
        this.isStatic = isStatic;
    }
}
