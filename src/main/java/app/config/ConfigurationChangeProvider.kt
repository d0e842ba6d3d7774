package app.config

import android.content.res.Configuration
import androidx.core.util.Consumer

/**
 * 기능 : 구성 변경 발생시 이벤트를 제공하는 인터페이스
 */
interface ConfigurationChangeProvider {
    /**
     * 기능 : 구성 변경(OnConfigurationChangedListener) 리스너 등록
     */
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)

    /**
     * 기능 : 구성 변경(OnConfigurationChangedListener) 리스너 등록 해지
     */
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
