// Stands in for Minecraft's Entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private double velocityX, velocityZ;
    private float yaw, pitch;
    private boolean sneaking;
    private boolean removed;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    protected final class_5819 field_5974 = new class_5819();
    public int field_6012;
    public boolean field_6007;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public int method_5628() {
        return id;
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_4050 method_18376() {
        return class_4050.field_18076;
    }

    public class_4048 method_18377(class_4050 pose) {
        return type == null ? new class_4048(0.6F, 1.8F) : type.dimensions;
    }

    public class_238 method_5829() {
        return method_18377(method_18376()).method_30231(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * The dy argument is dropped here, while Minecraft's Entity adds all three components to its
     * velocity.
     */
    public void method_5762(double dx, double dy, double dz) {
        velocityX += dx;
        velocityZ += dz;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /**
     * Plays nothing, while Minecraft's Entity plays the sound at its position unless it is silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public boolean method_5804(class_1297 vehicle) {
        if (this.vehicle != null || vehicle == this) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    // Velocity slides the entity over the flat ground and dies down; a rider sits on its vehicle.
    public void method_5773() {
        field_6012++;
        x += velocityX;
        z += velocityZ;
        velocityX *= 0.5;
        velocityZ *= 0.5;
        if (vehicle != null) method_5814(vehicle.x, vehicle.y + 0.5, vehicle.z);
    }

    /**
     * Only position and UUID are written, while Minecraft's Entity also saves motion, rotation and
     * other state.
     */
    public void method_5647(class_11372 view) {
        view.values.put("Pos", List.of(x, y, z));
        view.method_71469("UUID", uuid.toString());
        method_5652(view);
    }

    public void method_5651(class_11368 view) {
        if (view.values.get("Pos") instanceof List<?> pos) method_5814((Double) pos.get(0), (Double) pos.get(1), (Double) pos.get(2));
        view.method_71441("UUID").ifPresent(value -> uuid = UUID.fromString(value));
        method_5749(view);
    }

    protected void method_5652(class_11372 view) {
    }

    protected void method_5749(class_11368 view) {
    }
}
