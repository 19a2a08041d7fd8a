/*
 * Item that, when used, traces a 32-block ray along the player's look and then, on the server,
 * creates its configured SinEntity type on the block face the ray hits. The client side returns
 * success after the hit test without spawning anything. The server creates, positions and adds the
 * entity, then takes one item from the stack. When creation or adding fails, the server sends the
 * player a message and consumes nothing.
 */
package com.caldedex.thevoid.item;

import com.caldedex.thevoid.entity.SinEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public final class SinSpawnEggItem extends class_1792 {
  /**
   * Fixed at construction, so each egg instance only ever spawns this one entity type.
   */
  private final class_1299<? extends SinEntity> type;

  public SinSpawnEggItem(class_1792.class_1793 settings, class_1299<? extends SinEntity> type) {
    super(settings);
    this.type = type;
  }

  @Override
  public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
    class_1799 stack = player.method_5998(hand);
    class_243 start = player.method_33571();
    // The ray runs from start along player.method_5720() scaled by 32.0. For a unit-length look
    // vector this means 32 blocks of reach.
    class_243 end = start.method_1019(player.method_5720().method_1021(32.0));
    class_3965 hit = world.method_17742(new class_3959(
        start,
        end,
        class_3959.class_3960.field_17558,
        class_3959.class_242.field_1348,
        player
    ));
    // Any hit type other than field_1332 returns field_5814 right away, on both sides, before any
    // spawn work.
    if (hit.method_17783() != class_239.class_240.field_1332) {
      return class_1269.field_5814;
    }

    // The spawn block is the neighbour on the side of the face that was hit, not the hit block
    // itself. center is derived from that neighbour and gives the x, y and z used below.
    class_2338 spawnPos = hit.method_17777().method_10093(hit.method_17780());
    class_243 center = class_243.method_24953(spawnPos);
    if (world.field_9236) {
      return class_1269.field_5812;
    }

    // This cast is reached only after the field_9236 check above has returned.
    class_3218 serverWorld = (class_3218) world;
    SinEntity entity = this.type.method_5883(serverWorld, class_3730.field_16465);
    // When creation yields null, the method sends a message and returns field_5811, and the stack
    // is left untouched.
    if (entity == null) {
      player.method_7353(class_2561.method_43470("The Void could not create this entity."), true);
      return class_1269.field_5811;
    }

    // Position and all three rotation calls use the player's method_36454 value. The second
    // rotation argument is fixed at 0.
    entity.method_5808(center.field_1352, center.field_1351, center.field_1350, player.method_36454(), 0.0f);
    entity.method_5847(player.method_36454());
    entity.method_5636(player.method_36454());
    // If the world refuses the entity, the player gets a message and no item is consumed.
    if (!serverWorld.method_8649(entity)) {
      player.method_7353(class_2561.method_43470("The Void could not spawn this entity here."), true);
      return class_1269.field_5811;
    }

    // One item is removed only when player.method_7337() is false.
    if (!player.method_7337()) {
      stack.method_7934(1);
    }
    return class_1269.field_5812;
  }
}
