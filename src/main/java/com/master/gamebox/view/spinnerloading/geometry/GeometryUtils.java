package com.master.gamebox.view.spinnerloading.geometry;

/**
 * Utils for work with geometric objects,  points, faces
 */

public class GeometryUtils {

    /**
     * The angle is in radians, as Math.cos and Math.sin expect. For example, angle 0 and length 2
     * give {2, 0}.
     */
    public static float[] polarToCartesian(float angle, float length) {
        return new float[] { (float) (Math.cos(angle) * length), (float) (Math.sin(angle) * length)};
    }

    /**
     * calculated the distance between two points in 2d coordinate system
     * @param pointA first point, cartesian coordinates
     * @param pointB second point, cartesian coordinates
     * @return distance
     */
    public static float distance(float[] pointA, float[] pointB) {

        // Only indices 0 and 1 are read. Arrays shorter than two elements throw
        // ArrayIndexOutOfBoundsException.
        float x = pointA[0] - pointB[0];
        float y = pointA[1] - pointB[1];
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * calculates the size of a vector, or the length of its sides
     * @param point vector or point
     * @return the length
     */
    public static float length(float[] point){
        // For example, {3, 4} gives 5.
        return (float) Math.sqrt(point[0]*point[0] + point[1]*point[1]);
    }
}
