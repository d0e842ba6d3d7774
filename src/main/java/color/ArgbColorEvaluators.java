/*
 * Adapts the platform's ARGB color interpolator to the raw TypeEvaluator interface, so animations
 * can blend packed color integers.
 */
package color;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

public final class ArgbColorEvaluators implements TypeEvaluator {
    public static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return ARGB_EVALUATOR.evaluate(fraction, startValue, endValue);
    }
}
