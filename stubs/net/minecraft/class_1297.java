// Stand-in for Minecraft's Entity (class_1297): plain working behaviour for the mod's code, not the game.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Something in the world: a position moved by its velocity each tick (with gravity and simple block
 * collision), yaw/pitch, command tags, a UUID, an age, and a removed flag.
 */
public abstract class class_1297 {
    // UUIDs come from their own seeded source so the world's random sequence is not disturbed.
    private static final Random UUIDS = new Random(0x7E_F01DL);

    /** age: ticks lived. */
    public int field_6012;
    /** noClip: moves through blocks. */
    public boolean field_5960;
    /** velocityModified: set by whoever changes the velocity; cleared after each move. */
    public boolean field_6007;
    /** prevX, prevY, prevZ: the position at the start of the last tick (for render interpolation). */
    public double field_6014;
    public double field_6036;
    public double field_5969;

    private final class_1299<?> type;
    private class_1937 world;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private float headYaw;
    private boolean onGround;
    private boolean removed;
    private boolean invulnerable;
    private boolean noGravity;
    private final Set<String> tags = new LinkedHashSet<>();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        long hi = (UUIDS.nextLong() & ~0xF000L) | 0x4000L;
        long lo = (UUIDS.nextLong() & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L;
        this.uuid = new UUID(hi, lo);
    }

    // ----- identity -----

    /** getWorld(). */
    public class_1937 method_37908() {
        return world;
    }

    /** getType(). */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getUuid(). */
    public UUID method_5667() {
        return uuid;
    }

    /** getServer(): the world's server, or null on a client view. */
    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    /** getName(): the type's name for most entities. */
    public class_2561 method_5477() {
        return class_2561.method_43470(type.toString().substring(type.toString().indexOf(':') + 1));
    }

    // ----- position and rotation -----

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** getPos(). */
    public class_243 method_19538() {
        return new class_243(method_23317(), method_23318(), method_23321());
    }

    /** getBlockX(). */
    public int method_31477() {
        return (int) Math.floor(method_23317());
    }

    /** getBlockY(). */
    public int method_31478() {
        return (int) Math.floor(method_23318());
    }

    /** getBlockZ(). */
    public int method_31479() {
        return (int) Math.floor(method_23321());
    }

    /** getBlockPos(). */
    public class_2338 method_24515() {
        return class_2338.method_49637(method_23317(), method_23318(), method_23321());
    }

    /** setPosition(x, y, z). */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** refreshPositionAndAngles(x, y, z, yaw, pitch). */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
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
        this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch));
    }

    /** getYaw(tickDelta): no interpolation in the stand-in. */
    public float method_5705(float tickDelta) {
        return method_36454();
    }

    /** setHeadYaw(yaw). */
    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    /** getEyeY(). */
    public double method_23320() {
        return method_23318() + method_5751();
    }

    /** getEyePos(). */
    public class_243 method_33571() {
        return new class_243(method_23317(), method_23318() + method_5751(), method_23321());
    }

    /** getStandingEyeHeight(). */
    public float method_5751() {
        return method_17682() * 0.85F;
    }

    /** getRotationVector(): the unit look vector from pitch and yaw (degrees). */
    public class_243 method_5720() {
        double p = Math.toRadians(method_36455());
        double w = Math.toRadians(method_36454());
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    // ----- size and distance -----

    /** getWidth(). */
    public float method_17681() {
        return type.method_17685();
    }

    /** getHeight(). */
    public float method_17682() {
        return type.method_17686();
    }

    /** getBoundingBox(): the type's size around the feet position. */
    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half,
                method_23317() + half, method_23318() + method_17682(), method_23321() + half);
    }

    /** squaredDistanceTo(entity). */
    public double method_5858(class_1297 other) {
        return method_5649(other.method_23317(), other.method_23318(), other.method_23321());
    }

    /** squaredDistanceTo(x, y, z). */
    public double method_5649(double ox, double oy, double oz) {
        double dx = method_23317() - ox;
        double dy = method_23318() - oy;
        double dz = method_23321() - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ----- velocity -----

    /** getVelocity(). */
    public class_243 method_18798() {
        return velocity;
    }

    /** setVelocity(x, y, z). */
    public void method_18800(double vx, double vy, double vz) {
        this.velocity = new class_243(vx, vy, vz);
    }

    /** isOnGround(). */
    public boolean method_24828() {
        return onGround;
    }

    /** setNoGravity(value). */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    // ----- flags and tags -----

    /** isInvulnerable(). */
    public boolean method_5655() {
        return invulnerable;
    }

    /** setInvulnerable(value). */
    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isPushable(). */
    public boolean method_5810() {
        return false;
    }

    /** getCommandTags(). */
    public Set<String> method_5752() {
        return tags;
    }

    /** addCommandTag(tag). */
    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    /** isAlive(). */
    public boolean method_5805() {
        return !removed;
    }

    /** isRemoved(). */
    public boolean method_31481() {
        return removed;
    }

    /** discard(): the world drops the entity at the end of the tick. */
    public void method_31472() {
        this.removed = true;
    }

    // ----- ticking -----

    /** tick(): ages the entity and moves it by its velocity. */
    public void method_5773() {
        field_6012++;
        field_6014 = method_23317();
        field_6036 = method_23318();
        field_5969 = method_23321();
        moveByVelocity();
    }

    /**
     * Gravity, then the move, stopped by blocks with a collision shape: landing on the highest one
     * passed on the way down, a bump on the way up, and no horizontal step into one.
     */
    private void moveByVelocity() {
        class_243 v = velocity;
        double vx = v.field_1352;
        double vy = v.field_1351;
        double vz = v.field_1350;
        if (!noGravity) {
            vy -= 0.08;
        }
        double nx = method_23317() + vx;
        double ny = method_23318() + vy;
        double nz = method_23321() + vz;
        boolean landed = false;
        if (!field_5960) {
            int feet = (int) Math.floor(method_23318() + 0.01);
            if (blocks(nx, feet, method_23321()) || blocks(nx, feet + 1, method_23321())) {
                nx = method_23317();
                vx = 0;
            }
            if (blocks(nx, feet, nz) || blocks(nx, feet + 1, nz)) {
                nz = method_23321();
                vz = 0;
            }
            if (vy < 0) {
                for (int by = (int) Math.floor(method_23318() - 1.0E-7); by >= (int) Math.floor(ny); by--) {
                    if (blocks(nx, by, nz)) {
                        ny = by + 1;
                        vy = 0;
                        landed = true;
                        break;
                    }
                }
            } else if (vy > 0 && blocks(nx, (int) Math.floor(ny + method_17682()), nz)) {
                ny = method_23318();
                vy = 0;
            }
        }
        method_5814(nx, ny, nz);
        this.onGround = landed || (!field_5960 && vy == 0 && ny == Math.floor(ny) && blocks(nx, (int) ny - 1, nz));
        double friction = onGround ? 0.546 : 0.91;
        this.velocity = new class_243(vx * friction, vy * 0.98, vz * friction);
        this.field_6007 = false;
    }

    private boolean blocks(double bx, int by, double bz) {
        class_2338 pos = new class_2338((int) Math.floor(bx), by, (int) Math.floor(bz));
        return world.method_8320(pos).method_51366();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "' " + method_5864() + String.format(Locale.ROOT,
                " at %.1f %.1f %.1f]", method_23317(), method_23318(), method_23321());
    }
}
