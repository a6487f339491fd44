package app.map.geo;

import android.animation.TypeEvaluator;

/**
 * Moves a marker in a straight line between two positions as its animation runs.
 */
public class LngLatEvaluator implements TypeEvaluator<LngLatPoint> {

    @Override
    public LngLatPoint evaluate(float fraction, LngLatPoint start, LngLatPoint end) {
        return new LngLatPoint(start.getLongitude() + fraction * (end.getLongitude() - start.getLongitude()),
                start.getLatitude() + fraction * (end.getLatitude() - start.getLatitude()));
    }
}
