package zone;

import java.io.DataInput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.io.StreamCorruptedException;

import time.ZoneOffset;

/**
 * The shared serialization delegate for this package.
 */
public final class SerializedZoneRules implements Externalizable {

    /**
     * The type being serialized: 1 for standard rules, 2 for a transition, 3 for a transition rule.
     */
    public byte type;
    /**
     * The object being serialized.
     */
    public Serializable data;

    /**
     * Creates an instance for serialization.
     *
     * @param type           the type
     * @param data           the object
     */
    public SerializedZoneRules(byte type, Serializable data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Constructor for Externalizable.
     */
    public SerializedZoneRules() {
    }

    /**
     * Deserialization hands back the wrapped rules, transition or rule, never this delegate.
     */
    private Object readResolve() {
        return data;
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        // The type byte comes first so the reader knows which layout follows.
        out.writeByte(type);
        switch (type) {
            case 1: {
                StandardZoneRules rules = (StandardZoneRules) data;
                // Only the transition count is written. The offsets array must hold exactly one
                // more entry, because the reader allocates count + 1.
                out.writeInt(rules.standardTransitions.length);
                for (long epochSecond : rules.standardTransitions) {
                    writeEpochSecond(epochSecond, out);
                }
                for (ZoneOffset offset : rules.standardOffsets) {
                    writeOffset(offset, out);
                }
                out.writeInt(rules.savingsInstantTransitions.length);
                for (long epochSecond : rules.savingsInstantTransitions) {
                    writeEpochSecond(epochSecond, out);
                }
                for (ZoneOffset offset : rules.wallOffsets) {
                    writeOffset(offset, out);
                }
                // The rule count must fit in one byte. The reader reads it signed, so at most 127
                // rules come back.
                out.writeByte(rules.lastRules.length);
                for (ZoneRuleTransitionRule rule : rules.lastRules) {
                    rule.writeExternal(out);
                }
                break;
            }
            case 2: {
                ZoneOffsetTransition transition = (ZoneOffsetTransition) data;
                // Stored as the transition instant: its local date-time taken at the offset
                // before.
                writeEpochSecond(transition.dateTime.toEpochSecond(transition.offsetBefore), out);
                writeOffset(transition.offsetBefore, out);
                writeOffset(transition.offsetAfter, out);
                break;
            }
            case 3:
                ((ZoneRuleTransitionRule) data).writeExternal(out);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        type = in.readByte();
        data = readSerialized(type, in);
    }

    /**
     * Reads the state back from the stream.
     *
     * @param type  the type
     * @param in  the input stream
     * @return the created object, not null
     */
    public static Serializable readSerialized(byte type, DataInput in) throws IOException, ClassNotFoundException {
        switch (type) {
            case 1: {
                int versionCount = in.readInt();
                long[] trans = new long[versionCount];
                for (int i = 0; i < trans.length; i++) {
                    trans[i] = readEpochSecond(in);
                }
                // One more offset than transitions: the offset before the first and after each
                // one. For example, 3 transitions are followed by 4 offsets.
                ZoneOffset[] offsets = new ZoneOffset[versionCount + 1];
                for (int i = 0; i < offsets.length; i++) {
                    offsets[i] = readOffset(in);
                }
                versionCount = in.readInt();
                long[] lastRulesTrans = new long[versionCount];
                for (int i = 0; i < lastRulesTrans.length; i++) {
                    lastRulesTrans[i] = readEpochSecond(in);
                }
                ZoneOffset[] lastRulesOffsets = new ZoneOffset[versionCount + 1];
                for (int i = 0; i < lastRulesOffsets.length; i++) {
                    lastRulesOffsets[i] = readOffset(in);
                }
                versionCount = in.readByte();
                ZoneRuleTransitionRule[] lastRules = new ZoneRuleTransitionRule[versionCount];
                for (int i = 0; i < versionCount; i++) {
                    lastRules[i] = ZoneRuleTransitionRule.readRule(in);
                }
                return new StandardZoneRules(trans, offsets, lastRulesTrans, lastRulesOffsets, lastRules);
            }
            case 2: {
                long epochSecond = readEpochSecond(in);
                ZoneOffset before = readOffset(in);
                ZoneOffset after = readOffset(in);
                // A transition must change the offset. Equal offsets in the stream are rejected.
                if (before.equals(after)) {
                    throw new IllegalArgumentException("Offsets must not be equal");
                }
                return new ZoneOffsetTransition(epochSecond, before, after);
            }
            case 3: {
                return ZoneRuleTransitionRule.readRule(in);
            }
            default: {
                throw new StreamCorruptedException("Unknown serialized type");
            }
        }
    }

    /**
     * Reads an epoch second: either three unsigned bytes counting 900-second steps
     * from -4575744000, or 0xff followed by the full long value.
     *
     * @param in  the input stream, not null
     * @return the epoch-second
     * @throws IOException if an error occurs
     */
    public static long readEpochSecond(DataInput in) throws IOException {
        int hiByte = in.readByte() & 0xFF;
        // 255 marks the long form. The writer never produces 255 as the first byte of the short
        // form.
        if (hiByte == 255) {
            return in.readLong();
        } else {
            int midByte = in.readByte() & 0xFF;
            int loByte = in.readByte() & 0xFF;
            // Three bytes give a step count from 0 to 16777215. For example, 0x00 0x00 0x04 gives
            // 4 * 900 - 4575744000 = -4575740400.
            long tot = ((hiByte << 16) + (midByte << 8) + loByte);
            return (tot * 900L) - 4575744000L;
        }
    }

    /**
     * Reads an offset: a byte counting 900-second steps, or 127 followed by
     * the total seconds as an int.
     *
     * @param in  the input, not null
     * @return the offset, not null
     * @throws IOException if an error occurs
     */
    public static ZoneOffset readOffset(DataInput in) throws IOException {
        int offsetByte = in.readByte();
        // offsetByte is signed, and 127 marks the int form. For example, 4 gives 3600 s and -20
        // gives -18000 s.
        return (offsetByte == 127 ? ZoneOffset.ofTotalSeconds(in.readInt()) : ZoneOffset.ofTotalSeconds(offsetByte * 900));
    }

    /**
     * Writes an epoch second as three unsigned bytes counting 900-second steps
     * from -4575744000 when it fits, otherwise as 0xff followed by the full long value.
     *
     * @param epochSeconds  the epoch-second
     * @param out  the output stream, not null
     * @throws IOException if an error occurs
     */
    public static void writeEpochSecond(long epochSeconds, ObjectOutput out) throws IOException {
        // The short form is used only for multiples of 900 inside the range. The upper bound caps
        // the step count at 16655039, so the first byte is at most 254 and never the 255 marker.
        if (epochSeconds >= -4575744000L && epochSeconds < 10413792000L && epochSeconds % 900 == 0) {
            // For example, epoch 0 becomes step 5084160, written as 0x4D 0x94 0x00.
            int secsByte = (int)((epochSeconds + 4575744000L) / 900);
            out.writeByte((secsByte >>> 16) & 255);
            out.writeByte((secsByte >>> 8) & 255);
            out.writeByte(secsByte & 255);
        } else {
            out.writeByte(255);
            out.writeLong(epochSeconds);
        }
    }

    /**
     * Writes an offset as a byte counting 900-second steps, or as 127 followed by
     * the total seconds when it is not a multiple of 900.
     *
     * @param offset  the offset, not null
     * @param out  the output stream, not null
     * @throws IOException if an error occurs
     */
    public static void writeOffset(ZoneOffset offset, ObjectOutput out) throws IOException {
        final int offsetSecs = offset.totalSeconds;
        // For example, +05:30 is 19800 s, which is 22 steps in one byte. An offset that is not a
        // multiple of 900 takes 127 plus four bytes.
        int offset_byte = offsetSecs % 900 == 0 ? offsetSecs / 900 : 127;
        out.writeByte(offset_byte);
        if (offset_byte == 127) {
            out.writeInt(offsetSecs);
        }
    }

}
