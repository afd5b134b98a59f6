// Stand-in for Functional Storage's MathUtils: a translate, rotate (degrees, X then Y then Z) and scale matrix.
package com.buuz135.functionalstorage.util;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class MathUtils {
    private MathUtils() {
    }

    public static Matrix4f createTransformMatrix(Vector3f translation, Vector3f rotationDegrees, Vector3f scale) {
        return new Matrix4f().translate(translation)
                .rotateXYZ((float) Math.toRadians(rotationDegrees.x), (float) Math.toRadians(rotationDegrees.y), (float) Math.toRadians(rotationDegrees.z))
                .scale(scale);
    }

    public static Matrix4f createTransformMatrix(Vector3f translation, Vector3f rotationDegrees, float scale) {
        return createTransformMatrix(translation, rotationDegrees, new Vector3f(scale));
    }
}
