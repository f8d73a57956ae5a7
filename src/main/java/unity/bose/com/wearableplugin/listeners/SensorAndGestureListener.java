package unity.bose.com.wearableplugin.listeners;

import android.util.Log;

import com.bose.wearable.BoseWearableException;
import com.bose.wearable.sensordata.GestureData;
import com.bose.wearable.sensordata.Quaternion;
import com.bose.wearable.sensordata.QuaternionAccuracy;
import com.bose.wearable.sensordata.SensorValue;
import com.bose.wearable.sensordata.Vector;
import com.bose.wearable.sensordata.VectorAccuracy;
import com.bose.wearable.services.wearablesensor.GestureType;
import com.bose.wearable.services.wearablesensor.SensorType;
import com.bose.wearable.wearabledevice.BaseWearableDeviceListener;

import java.util.Arrays;

/**
 * Turns raw device callbacks into flat double arrays and hands them to three hooks that do nothing
 * here, so a subclass overrides those hooks to receive data. Sensor types other than the four
 * handled below are dropped without notice.
 */
public class SensorAndGestureListener extends BaseWearableDeviceListener {

    /**
     * These are templates only. Each reading copies a fresh array, so an array passed to a hook is
     * never reused by a later reading.
     */
    private double[] zeroVector = new double[] {0.0,0.0,0.0};
    private double[] zeroQuat = new double[] {0.0,0.0,0.0,0.0};


    /**
     * A wearable device will call this function when a sensor configuration error has occurred.
     * <p>
     *
     * @param exception A {@link BoseWearableException} wrapping the error that occurred.
     */
    @Override
    public void onSensorConfigurationError(BoseWearableException exception) {
        Log.d("Unity","Sensor configuration error");
        if(exception != null) {
            Log.d("Unity","Error: " + exception.toString());
        }
    }

    /**
     * A wearable device will call this function when sensor data is available.
     * <p>
     *
     * @param sensorValue A {@link SensorValue} with data received from the device.
     */
    @Override
    public void onSensorDataRead(SensorValue sensorValue) {
        if(sensorValue.sensorType() == SensorType.ACCELEROMETER || sensorValue.sensorType() == SensorType.GYROSCOPE) {
            if(sensorValue.vector() != null) {
                Vector vector = sensorValue.vector();
                double[] output = Arrays.copyOf(zeroVector, 3);
                output[0] = vector.x();
                // The y and z axes are swapped, so the output order is {x, z, y}. A device vector
                // (1, 2, 3) arrives as {1, 3, 2}.
                output[2] = vector.y();
                output[1] = vector.z();

                // The cast keeps only the low 16 bits of the timestamp, so it wraps. For example,
                // 70000 becomes 4464, and low bits above 32767 come out negative. Gesture
                // timestamps further down stay int.
                onVectorSensorDataRead((short) sensorValue.timestamp(), sensorValue.sensorType(), output,
                        sensorValue.vectorAccuracy());
            }
        }
        else if(sensorValue.sensorType() == SensorType.ROTATION_VECTOR ||
                sensorValue.sensorType() == SensorType.GAME_ROTATION_VECTOR) {
            if (sensorValue.quaternion() != null) {
                Quaternion quaternion = sensorValue.quaternion();
                // Quaternion output order is {w, x, y, z}, with no axis swap, unlike the vector
                // path.
                double[] output = Arrays.copyOf(zeroQuat, 4);
                output[0] = quaternion.w();
                output[1] = quaternion.x();
                output[2] = quaternion.y();
                output[3] = quaternion.z();
                onQuaternionSensorDataRead((short) sensorValue.timestamp(), sensorValue.sensorType(), output,
                        sensorValue.quaternionAccuracy());
            }
        }
    }

    /**
     * A wearable device will call this function when a gesture configuration error has occurred.
     * <p>
     *
     * @param exception A {@link BoseWearableException} wrapping the error that occurred.
     */
    @Override
    public void onGestureConfigurationError(BoseWearableException exception) {
        Log.d("Unity","Gesture configuration error");
        if(exception != null) {
            Log.d("Unity","Error: " + exception.toString());
        }
    }

    /**
     * A wearable device will call this function when a gesture is detected on the device.
     * <p>
     *
     * @param gestureData A {@link GestureData} object representing the received gesture.
     */
    @Override
    public void onGestureDataRead(GestureData gestureData) {
        onGestureReceived(gestureData.timestamp(), gestureData.type());
    }

    /**
     * Each of these three hooks is a no-op in this class.
     */
    public void onGestureReceived(int timestamp, GestureType gestureType) {

    }

    public void onQuaternionSensorDataRead(short timestamp, SensorType sensorType, double[] data, QuaternionAccuracy accuracy) {

    }

    public void onVectorSensorDataRead(short timestamp, SensorType sensorType, double[] coordinates, VectorAccuracy accuracy) {

    }


}
