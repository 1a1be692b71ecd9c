/*
 * Works with segments given as pairs of Vector2 endpoints. It finds a segment's angle and tests
 * whether two segments cross using the parametric line formula. intersect leaves the crossing
 * point in two static fields, and doLineSegmentIntersection reads them right after the call.
 */
package com.sytera.clowningaroundfree;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;

public class LineSegment {

    Vector2 start, end;
    /**
     * Written by each call to intersect, and shared by every caller.
     */
    static float lineIntersectionX, lineIntersectionY;

    public LineSegment(Vector2 s, Vector2 e) {
        start = s;
        end = e;

    }

    public enum IntersectionResult {
        PARALLEL,
        COINCIDENT,
        NON_INTERSECTING,
        INTERSECTING;
    }

    /**
     * Returns the angle of the direction from start to end, in degrees in the range -180 to 180.
     * For example, from (0,0) to (1,1) it returns 45.
     */
    public static float getRotation(Vector2 start, Vector2 end){

        LineSegment ls1= new LineSegment(start,end);
        float x=ls1.end.x-ls1.start.x;
        float y=ls1.end.y-ls1.start.y;
        float rot=(float)(Math.atan2(y, x));
        rot /= Math.PI / 180;
        return rot;
    }






    /**
     * ua and ub are the positions of the crossing along ls1 and ls2, measured from 0 at start to 1
     * at end. For (0,0)-(2,2) against (0,2)-(2,0), denom is -8 and both numerators are -4, so ua =
     * ub = 0.5 and the point is (1,1).
     */
    public static IntersectionResult intersect(LineSegment ls1, LineSegment ls2) {

        float denom = ((ls2.end.y - ls2.start.y) * (ls1.end.x - ls1.start.x)) -
                ((ls2.end.x - ls2.start.x) * (ls1.end.y - ls1.start.y));

        float nume_a = ((ls2.end.x - ls2.start.x) * (ls1.start.y - ls2.start.y)) -
                ((ls2.end.y - ls2.start.y) * (ls1.start.x - ls2.start.x));

        float nume_b = ((ls1.end.x - ls1.start.x) * (ls1.start.y - ls2.start.y)) -
                ((ls1.end.y - ls1.start.y) * (ls1.start.x - ls2.start.x));

        // A zero denominator means the directions are parallel. If both numerators are zero as
        // well, the segments lie on the same line.
        if (denom == 0.0f) {
            if (nume_a == 0.0f && nume_b == 0.0f) {
                return IntersectionResult.COINCIDENT;
            }
            return IntersectionResult.PARALLEL;
        }

        float ua = nume_a / denom;
        float ub = nume_b / denom;

        // The crossing lies within both segments only when both parameters fall in [0, 1], ends
        // included.
        if (ua >= 0.0f && ua <= 1.0f && ub >= 0.0f && ub <= 1.0f) {
            // Get the intersection point.
            lineIntersectionX = ls1.start.x + (ua * (ls1.end.x - ls1.start.x));
            lineIntersectionY = ls1.start.y + (ua * (ls1.end.y - ls1.start.y));

            return IntersectionResult.INTERSECTING;
        }

        lineIntersectionX = -1;
        lineIntersectionY = -1;

        return IntersectionResult.NON_INTERSECTING;
    }

    /**
     * Truncates the crossing to int coordinates. (-1, -1) is returned for parallel, coincident and
     * non-crossing segments alike.
     */
    public static Point doLineSegmentIntersection(Vector2 line1Start, Vector2 line1End, Vector2 line2Start, Vector2 line2End) {

        LineSegment ls1 = new LineSegment(line1Start, line1End);
        LineSegment ls2 = new LineSegment(line2Start, line2End);
        LineSegment.IntersectionResult result = LineSegment.intersect(ls1, ls2);


        if (result == LineSegment.IntersectionResult.INTERSECTING) {
            return new Point((int) LineSegment.lineIntersectionX, (int) LineSegment.lineIntersectionY);
        } else {
            return new Point(-1, -1);
        }
    }
}
