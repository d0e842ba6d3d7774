package zone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import time.DayOfWeekValue;
import time.InstantValue;
import time.LocalDateTimeValue;
import time.LocalDateValue;
import time.MonthValue;
import time.ZoneOffset;

import chrono.CalendarUtils;

import temporal.ChronoFieldValue;
import temporal.DateAdjuster;

import checks.Preconditions;

/**
 * Zone rules made of standard offset transitions, wall offset transitions
 * and rules that produce the transitions of later years.
 */
public final class StandardZoneRules extends ZoneRules implements Serializable {

    /**
     * The transitions between standard offsets (epoch seconds), sorted.
     */
    public final long[] standardTransitions;
    /**
     * The standard offsets.
     */
    public final ZoneOffset[] standardOffsets;
    /**
     * The transitions between wall offsets (epoch seconds), sorted.
     */
    public final long[] savingsInstantTransitions;
    /**
     * The wall offsets, one more than the wall offset transitions.
     */
    public final ZoneOffset[] wallOffsets;
    /**
     * The rules for transitions after the last stored one.
     */
    public final ZoneRuleTransitionRule[] lastRules;
    /**
     * The local date-times at both edges of each gap or overlap, sorted by time.
     */
    public final LocalDateTimeValue[] savingsLocalTransitions;
    /**
     * A cache of transitions already computed per year.
     */
    public final ConcurrentHashMap transitionCache = new ConcurrentHashMap<>();

    /**
     * Creates an instance.
     *
     * @param standardTransitions  the standard transitions, not null
     * @param standardOffsets  the standard offsets, not null
     * @param savingsInstantTransitions  the wall offset transitions, not null
     * @param wallOffsets  the wall offsets, not null
     * @param lastRules  the rules for later years, not null
     */
    public StandardZoneRules(
            long[] standardTransitions,
            ZoneOffset[] standardOffsets,
            long[] savingsInstantTransitions,
            ZoneOffset[] wallOffsets, ZoneRuleTransitionRule[] lastRules) {
        super();
        // The arrays are kept as passed, not copied, so callers must not change them afterwards.
        this.standardTransitions = standardTransitions;
        this.standardOffsets = standardOffsets;
        this.savingsInstantTransitions = savingsInstantTransitions;
        this.wallOffsets = wallOffsets;
        this.lastRules = lastRules;

        // convert each wall offset transition into the local date-times bounding it
        List<LocalDateTimeValue> dateTimes = new ArrayList<>();
        // Each wall transition adds two ascending local date-times, so the array is twice the
        // transition count and stays sorted for binary search.
        for (int i = 0; i < savingsInstantTransitions.length; i++) {
            ZoneOffset before = wallOffsets[i];
            ZoneOffset after = wallOffsets[i + 1];
            LocalDateTimeValue dateTimeBefore = LocalDateTimeValue.ofEpochSecond(savingsInstantTransitions[i], 0, before);

            // For a gap of +1h at 02:00 local, the pair is 02:00, 03:00. For an overlap of -1h at
            // 02:00, it is 01:00, 02:00.
            if (after.totalSeconds > before.totalSeconds) { // gap
                dateTimes.add(dateTimeBefore);
                dateTimes.add(dateTimeBefore.plusSeconds(after.totalSeconds - before.totalSeconds));
            } else {
                dateTimes.add(dateTimeBefore.plusSeconds(after.totalSeconds - before.totalSeconds));
                dateTimes.add(dateTimeBefore);
            }
        }
        savingsLocalTransitions = dateTimes.toArray(new LocalDateTimeValue[dateTimes.size()]);
    }

    /**
     * Replaces this object with its serialization delegate.
     *
     * @return the replacing object, not null
     */
    private Object writeReplace() {
        // Serialized through the delegate as type 1.
        return new SerializedZoneRules((byte) 1, this);
    }

    //-----------------------------------------------------------------------
    @Override
    public final ZoneOffset getOffset(InstantValue instant) {
        long epochSec = instant.seconds;
        // After the last stored wall transition, or when none are stored, the last rules decide.
        if (lastRules.length > 0 &&
                (savingsInstantTransitions.length == 0 || epochSec > savingsInstantTransitions[savingsInstantTransitions.length - 1])) {
            // The year comes from the local date at the latest wall offset. For example, epoch
            // second 0 at +3600 gives floorDiv(3600, 86400) = 0, which is 1970.
            ZoneOffsetTransition[] transArray = getTransitionsForYear(LocalDateValue.ofEpochDay(Preconditions.floorDiv(wallOffsets[wallOffsets.length - 1].totalSeconds + epochSec, 86400)).year);
            ZoneOffsetTransition trans = null;
            // Scanned in order. The first transition not yet reached gives its offset before.
            for (int i = 0; i < transArray.length; i++) {
                trans = transArray[i];
                if (epochSec < trans.dateTime.toEpochSecond(trans.offsetBefore)) {
                    return trans.offsetBefore;
                }
            }
            // Past every transition of the year, the offset after the last one applies. trans is
            // set because transArray has one entry per last rule and lastRules is non-empty here.
            return trans.offsetAfter;
        }
        // An exact hit on a transition instant already gets the offset after it.
        int index = Arrays.binarySearch(savingsInstantTransitions, epochSec);
        if (index < 0) {
            // switch negative n-1 to positive n
            index = -index - 2;
        }
        // For example, insertion point 2 comes back as -3, which gives index 1 and wallOffsets[2].
        // Before the first transition, index becomes -1 and wallOffsets[0] is used.
        return wallOffsets[index + 1];
    }

    @Override
    public final ZoneOffsetTransition getTransition(LocalDateTimeValue dateTime) {
        Object trans = getOffsetInfo(dateTime);
        // Null unless the date-time falls in a gap or an overlap.
        return (trans instanceof ZoneOffsetTransition ? (ZoneOffsetTransition) trans : null);
    }

    @Override
    public final List<ZoneOffset> getValidOffsets(LocalDateTimeValue localDT) {
        Object info = getOffsetInfo(localDT);
        // A gap has no valid offset. An overlap has both, earlier first. Otherwise exactly one
        // offset is valid.
        if (info instanceof ZoneOffsetTransition) {
            ZoneOffsetTransition trans = (ZoneOffsetTransition) info;
            if (trans.offsetAfter.totalSeconds > trans.offsetBefore.totalSeconds) {
                // gap
                return Collections.<ZoneOffset>emptyList();
            } else {
                // overlap
                return Arrays.<ZoneOffset>asList(trans.offsetBefore, trans.offsetAfter);
            }
        } else {
            return Collections.singletonList((ZoneOffset) info);
        }
    }

    @Override
    public final boolean isValidOffset(LocalDateTimeValue dateTime, ZoneOffset offset) {
        return getValidOffsets(dateTime).contains(offset);
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the transitions produced by the last rules in the specified year.
     * <p>
     * Results for years before 2100 are cached.
     *
     * @param year  the year to process
     * @return the transition array for the year, not null
     */
    public final ZoneOffsetTransition[] getTransitionsForYear(int year) {
        Integer yearObj = year;
        ConcurrentHashMap cache = transitionCache;
        // Concurrent callers may build the same year twice. putIfAbsent keeps the first array
        // stored.
        ZoneOffsetTransition[] transArray = (ZoneOffsetTransition[]) cache.get(yearObj);
        if (transArray != null) {
            return transArray;
        }
        ZoneRuleTransitionRule[] lastDefRules = lastRules;
        // One transition per last rule, in rule order. Callers scan the result in order, so the
        // rules are expected in chronological order within the year.
        transArray = new ZoneOffsetTransition[lastDefRules.length];
        for (int i = 0; i < transArray.length; i++) {
            ZoneRuleTransitionRule rule = lastDefRules[i];
            ZoneOffset offsetBefore = rule.offsetBefore;
            DayOfWeekValue dayOfWeek = rule.dayOfWeek;
            LocalDateValue date;
            LocalDateTimeValue localDateTime;
            MonthValue month = rule.month;
            byte dayOfMonthIndicator = rule.dayOfMonthIndicator;
            if (dayOfMonthIndicator < 0) {
                // negative indicator counts back from the end of the month
                CalendarUtils calendar = CalendarUtils.INSTANCE;
                long isoYear = year;
                // For example, indicator -1 in February of a leap year gives -1 + 29 + 1 = 29, the
                // last day, and -2 gives 28.
                dayOfMonthIndicator += (month.length(calendar.isLeapYear(isoYear)) + 1);
                ChronoFieldValue.YEAR.checkValidValue(isoYear);
                ChronoFieldValue.DAY_OF_MONTH.checkValidValue(dayOfMonthIndicator);
                date = LocalDateValue.create(year, month, dayOfMonthIndicator);
                if (dayOfWeek != null) {
                    date = date.with(new DateAdjuster(1, dayOfWeek));
                }
            } else {
                ChronoFieldValue.YEAR.checkValidValue(year);
                Preconditions.requireNonNull(month, "month");
                ChronoFieldValue.DAY_OF_MONTH.checkValidValue(dayOfMonthIndicator);
                date = LocalDateValue.create(year, month, dayOfMonthIndicator);
                if (dayOfWeek != null) {
                    date = date.with(new DateAdjuster(0, dayOfWeek));
                }
            }
            // The day adjustment is applied before the time is attached, so it can move the date
            // into the next month or year.
            localDateTime = LocalDateTimeValue.of(date.plusDays(rule.dayAdjustment), rule.time);
            // The time definition turns the rule's local time into the transition's local
            // date-time, using the standard offset and the offset before.
            LocalDateTimeValue transition = rule.timeDefinition.createDateTime(localDateTime, rule.standardOffset, offsetBefore);
            transArray[i] = new ZoneOffsetTransition(transition, offsetBefore, rule.offsetAfter);
        }
        // Years from 2100 on are rebuilt on every call and never enter the cache.
        if (year < 2100) {
            cache.putIfAbsent(yearObj, transArray);
        }
        return transArray;
    }

    /**
     * Finds the offset valid at a local date-time, or the transition when the
     * date-time falls in a gap or an overlap.
     *
     * @param dateTime  the date-time, not null
     * @return the offset or the transition
     */
    public final Object getOffsetInfo(LocalDateTimeValue dateTime) {
        boolean searchForGap = false;
        // past the stored transitions the last rules decide
        if (lastRules.length > 0) {
            // The last rules apply when no local transitions are stored or the date-time is after
            // the last one.
            if (savingsLocalTransitions.length == 0 ||
                    (savingsLocalTransitions[savingsLocalTransitions.length - 1] != null &&
                            dateTime.compareDateTime(savingsLocalTransitions[savingsLocalTransitions.length - 1]) > 0) ||
                    (savingsLocalTransitions[savingsLocalTransitions.length - 1] == null &&
                            (dateTime.date.toEpochDay() > savingsLocalTransitions[savingsLocalTransitions.length - 1].date.toEpochDay() ||
                                    (dateTime.date.toEpochDay() == savingsLocalTransitions[savingsLocalTransitions.length - 1].date.toEpochDay() &&
                                            dateTime.time.toNanoOfDay() > savingsLocalTransitions[savingsLocalTransitions.length - 1].time.toNanoOfDay())))) {
                searchForGap = true;
            }
        }
        if (searchForGap) {
            ZoneOffsetTransition[] transArray = getTransitionsForYear(dateTime.date.year);
            Object info = null;
            for (ZoneOffsetTransition trans : transArray) {
                info = trans;
                LocalDateTimeValue localTransition = trans.dateTime;
                // Gap: before its start gives the offset before, and at or after its end gives the
                // offset after. Inside it, info stays the transition.
                if (trans.offsetAfter.totalSeconds > trans.offsetBefore.totalSeconds) {
                    // gap
                    if (dateTime.isBefore(localTransition)) {
                        info = trans.offsetBefore;
                    } else if (!dateTime.isBefore(localTransition.plusSeconds(trans.offsetAfter.totalSeconds - trans.offsetBefore.totalSeconds))) {
                        info = trans.offsetAfter;
                    }
                } else if (dateTime.isBefore(localTransition)) {
                    // overlap
                    if (dateTime.isBefore(localTransition.plusSeconds(trans.offsetAfter.totalSeconds - trans.offsetBefore.totalSeconds))) {
                        info = trans.offsetBefore;
                    }
                } else {
                    info = trans.offsetAfter;
                }
                // Stop at the first transition not yet passed. Otherwise carry the offset after on
                // to the next transition of the year.
                if (info instanceof ZoneOffsetTransition || info.equals(trans.offsetBefore)) {
                    return info;
                }
            }
            // Past every transition of the year, info holds the offset after the last one.
            return info;
        } else {
            // Sorted in pairs, one per transition. An even index starts a gap or overlap, and the
            // next odd index ends it.
            int index = Arrays.binarySearch(savingsLocalTransitions, dateTime);
            if (index == -1) {
                // before first transition
                return wallOffsets[0];
            }
            if (index < 0) {
                // switch negative n-1 to positive n
                index = -index - 2;
            } else if (index < savingsLocalTransitions.length - 1 && savingsLocalTransitions[index].equals(savingsLocalTransitions[index + 1])) {
                index++;
            }
            // For example, with one gap stored as [02:00, 03:00], 02:30 searches to -2, giving
            // index 0 inside the gap. 03:00 hits index 1, which is odd and gets wallOffsets[1].
            if ((index & 1) == 0) {
                // gap or overlap
                LocalDateTimeValue before = savingsLocalTransitions[index];
                LocalDateTimeValue after = savingsLocalTransitions[index + 1];
                // index / 2 is the transition number. Its offsets are that wall offset and the
                // next.
                ZoneOffset offsetBefore = wallOffsets[index / 2];
                ZoneOffset offsetAfter = wallOffsets[index / 2 + 1];
                // Both branches pass the local time of the instant at the offset before: the pair
                // start for a gap, the pair end for an overlap.
                if (offsetAfter.totalSeconds > offsetBefore.totalSeconds) {
                    // gap
                    return new ZoneOffsetTransition(before, offsetBefore, offsetAfter);
                } else {
                    // overlap
                    return new ZoneOffsetTransition(after, offsetBefore, offsetAfter);
                }
            } else {
                // normal (neither gap or overlap)
                return wallOffsets[index / 2 + 1];
            }
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Checks if this ruleset is fixed, such that the offset never varies.
     *
     * @return true if this ruleset is fixed
     */
    public final boolean isFixedOffset()  {
        // Fixed only when there are no wall transitions and no last rules, and the first wall and
        // standard offsets match.
        return savingsInstantTransitions.length == 0 &&
                lastRules.length == 0 &&
                wallOffsets[0].equals(standardOffsets[0]);
    }

    @Override
    public final boolean equals(Object otherRules) {
        if (this ==  otherRules) {
            return true;
        }
        if (otherRules instanceof StandardZoneRules) {
            StandardZoneRules other = (StandardZoneRules) otherRules;
            // Only the stored arrays are compared. The derived local transitions and the cache are
            // left out.
            return Arrays.equals(standardTransitions, other.standardTransitions) &&
                    Arrays.equals(standardOffsets, other.standardOffsets) &&
                    Arrays.equals(savingsInstantTransitions, other.savingsInstantTransitions) &&
                    Arrays.equals(wallOffsets, other.wallOffsets) &&
                    Arrays.equals(lastRules, other.lastRules);

        } else if (otherRules instanceof ZoneRules.ZoneOffsetInfo) {
            // Equal to a fixed-offset info only when this set is fixed and its offset at the epoch
            // matches.
            return isFixedOffset() && getOffset(InstantValue.EPOCH).equals(((ZoneRules.ZoneOffsetInfo) otherRules).offset);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same arrays that equals compares for another StandardZoneRules.
        return Arrays.hashCode(standardTransitions) ^
                Arrays.hashCode(standardOffsets) ^
                Arrays.hashCode(savingsInstantTransitions) ^
                Arrays.hashCode(wallOffsets) ^
                Arrays.hashCode(lastRules);
    }

    @Override
    public final String toString() {
        return "StandardZoneRules[currentStandardOffset=" +
                standardOffsets[standardOffsets.length - 1] +
                "]";
    }

}
