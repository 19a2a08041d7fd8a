/*
 * Item that, on server use, finds the nearest uncollected stone location held in
 * StoneLocatorState. It writes that location into the held stack as a target and reports the
 * stone's name, compass direction and distance in blocks. Stored locations are rebuilt through
 * RuinGenerator when the state is uninitialised or does not hold exactly seven entries. The scan
 * also marks as collected any stone the player is carrying, so later uses consider fewer
 * candidates. When no candidate is left, the target component is removed from the stack.
 */
package com.caldedex.thevoid.item;

import com.caldedex.thevoid.world.RuinGenerator;
import com.caldedex.thevoid.world.StoneLocatorState;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.minecraft.class_9291;
import net.minecraft.class_9334;

public final class VoidCompassItem extends class_1792 {
  public VoidCompassItem(class_1792.class_1793 settings) {
    super(settings);
  }

  @Override
  public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
    if (world.field_9236) return class_1269.field_5812;
    class_3218 sw = (class_3218) world;
    class_1799 stack = player.method_5998(hand);
    StoneLocatorState state = StoneLocatorState.get(sw);
    // Any count other than seven, or an uninitialised state, triggers regeneration. The state
    // object is fetched again afterwards so the new locations are read.
    if (!state.isInitialized() || state.getLocations().size() != 7) {
      RuinGenerator.ensureStoneLocations(sw);
      state = StoneLocatorState.get(sw);
    }

    StoneLocatorState.StoneLocation best = null;
    double bestDistance = Double.MAX_VALUE;
    // Keeps the location with the smallest method_5649 value. The strict < means the first of two
    // equal distances wins. The value is square-rooted for display below.
    for (StoneLocatorState.StoneLocation location : state.getLocations()) {
      if (location.collected()) continue;
      class_1792 expected = itemFor(location.stoneId());
      if (expected == null) continue;
      // A stone found in the inventory is marked collected in the shared state and skipped, even
      // if it was not the nearest.
      if (player.method_31548().method_7379(new class_1799(expected))) {
        state.markCollected(location.stoneId());
        continue;
      }
      // Distance is measured to the centre of the block, which is why 0.5 is added on each axis.
      double d = player.method_5649(
          location.pos().method_10263() + 0.5, location.pos().method_10264() + 0.5, location.pos().method_10260() + 0.5);
      if (d < bestDistance) {
        bestDistance = d;
        best = location;
      }
    }

    // best stays null when every location is collected, carried or has an unknown id.
    if (best == null) {
      stack.method_57381(class_9334.field_49614);
      player.method_7353(class_2561.method_43470("Todas as Pedras do Coração já foram encontradas."), true);
      return class_1269.field_5812;
    }

    class_2338 target = best.pos();
    stack.method_57379(class_9334.field_49614, new class_9291(
        Optional.of(class_4208.method_19443(sw.method_27983(), target)), true));

    double dx = target.method_10263() + 0.5 - player.method_23317();
    double dz = target.method_10260() + 0.5 - player.method_23321();
    // Takes the square root and rounds it. For example, a bestDistance of 2500.0 gives "50
    // blocos".
    int distance = (int) Math.round(Math.sqrt(bestDistance));
    player.method_7353(class_2561.method_43470("◈ PEDRA: " + pretty(best.stoneId())
        + "   ◈ DIREÇÃO: " + direction(dx, dz) + "   ◈ " + distance + " blocos")
        .method_27692(class_124.field_1064), true);
    return class_1269.field_5812;
  }

  /**
   * Maps a stone id to its item. An unknown id yields null, and the caller skips that location.
   */
  private static class_1792 itemFor(String id) {
    return switch (id) {
      case "wrath" -> VoidItems.WRATH_STONE;
      case "pride" -> VoidItems.PRIDE_STONE;
      case "greed" -> VoidItems.GREED_STONE;
      case "envy" -> VoidItems.ENVY_STONE;
      case "gluttony" -> VoidItems.GLUTTONY_STONE;
      case "sloth" -> VoidItems.SLOTH_STONE;
      case "lust" -> VoidItems.LUST_STONE;
      default -> null;
    };
  }

  /**
   * Returns the display name for a stone id. An unknown id is shown unchanged.
   */
  private static String pretty(String id) {
    return switch (id) {
      case "wrath" -> "Ira";
      case "pride" -> "Orgulho";
      case "greed" -> "Ganância";
      case "envy" -> "Inveja";
      case "gluttony" -> "Gula";
      case "sloth" -> "Preguiça";
      case "lust" -> "Desejo";
      default -> id;
    };
  }

  /**
   * Splits the circle into eight 45° sectors with "Leste" centred on 0°, and positive z maps to
   * "Sul". For example, dx=0, dz=10 gives 90°, and floor(112.5/45)=2 selects "Sul". An angle of
   * 350° gives floor(372.5/45)=8, and 8 % 8 = 0 wraps back to "Leste".
   */
  private static String direction(double dx, double dz) {
    double angle = Math.toDegrees(Math.atan2(dz, dx));
    if (angle < 0) angle += 360;
    String[] dirs = {"Leste", "Sudeste", "Sul", "Sudoeste", "Oeste", "Noroeste", "Norte", "Nordeste"};
    return dirs[(int) Math.floor((angle + 22.5) / 45) % 8];
  }
}
