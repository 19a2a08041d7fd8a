/*
 * Registers the items of the "thevoid" namespace as static finals and lists them in one item
 * group. Four helpers differ only in item class and settings: a plain item, the compass item and a
 * "unique" item both passing 1 to method_7889, and spawn eggs passing 64 and bound to a SinEntity
 * type. Each helper builds a key from "thevoid:<name>", stores that key in the settings through
 * method_63686, then registers under the same key, so the two always match. Calling initialize
 * also loads the class and so runs every registration. The egg fields read entity type fields from
 * other classes at that moment.
 */
package com.caldedex.thevoid.item;

import com.caldedex.thevoid.entity.SinEntities;
import com.caldedex.thevoid.entity.SinEntity;
import com.caldedex.thevoid.entity.WrathEntity;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class VoidItems {
  public static final class_1792 VOID_FRAGMENT = register("void_fragment");
  public static final class_1792 PRIDE_STONE = register("pride_stone");
  public static final class_1792 GREED_STONE = register("greed_stone");
  public static final class_1792 WRATH_STONE = register("wrath_stone");
  public static final class_1792 ENVY_STONE = register("envy_stone");
  public static final class_1792 GLUTTONY_STONE = register("gluttony_stone");
  public static final class_1792 SLOTH_STONE = register("sloth_stone");
  public static final class_1792 LUST_STONE = register("lust_stone");
  public static final class_1792 VOID_COMPASS = registerLocator("void_compass");
  public static final class_1792 VOID_KEY = registerUnique("void_key");
  /**
   * The wrath egg reads WrathEntity.ENTITY_TYPE while the other eggs read SinEntities fields. Each
   * value is captured once, when this class initialises.
   */
  public static final class_1792 WRATH_SPAWN_EGG = egg("wrath_spawn_egg", WrathEntity.ENTITY_TYPE);
  public static final class_1792 PRIDE_SPAWN_EGG = egg("pride_spawn_egg", SinEntities.PRIDE);
  public static final class_1792 GREED_SPAWN_EGG = egg("greed_spawn_egg", SinEntities.GREED);
  public static final class_1792 ENVY_SPAWN_EGG = egg("envy_spawn_egg", SinEntities.ENVY);
  public static final class_1792 GLUTTONY_SPAWN_EGG = egg("gluttony_spawn_egg", SinEntities.GLUTTONY);
  public static final class_1792 SLOTH_SPAWN_EGG = egg("sloth_spawn_egg", SinEntities.SLOTH);
  public static final class_1792 LUST_SPAWN_EGG = egg("lust_spawn_egg", SinEntities.LUST);

  private VoidItems() {
  }

  private static class_1792 register(String name) {
    class_2960 id = class_2960.method_60655("thevoid", name);
    // The key pairs the item registry's own key with the id. The same key is stored in the
    // settings and used for registration.
    class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
    return class_2378.method_39197(
        class_7923.field_41178,
        key,
        new class_1792(new class_1792.class_1793().method_63686(key))
    );
  }

  /**
   * Same steps as register, but creates a VoidCompassItem and passes 1 to method_7889.
   */
  private static class_1792 registerLocator(String name) {
    class_2960 id = class_2960.method_60655("thevoid", name);
    class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
    return class_2378.method_39197(
        class_7923.field_41178,
        key,
        new VoidCompassItem(new class_1792.class_1793().method_63686(key).method_7889(1))
    );
  }

  /**
   * Same steps as register with a plain item, plus the method_7889(1) setting.
   */
  private static class_1792 registerUnique(String name) {
    class_2960 id = class_2960.method_60655("thevoid", name);
    class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
    return class_2378.method_39197(
        class_7923.field_41178,
        key,
        new class_1792(new class_1792.class_1793().method_63686(key).method_7889(1))
    );
  }

  /**
   * Creates a SinSpawnEggItem bound to the given entity type, passing 64 to method_7889.
   */
  private static class_1792 egg(String name, class_1299<? extends SinEntity> type) {
    class_2960 id = class_2960.method_60655("thevoid", name);
    class_5321<class_1792> key = class_5321.method_29179(class_7923.field_41178.method_46765(), id);
    return class_2378.method_39197(
        class_7923.field_41178,
        key,
        new SinSpawnEggItem(new class_1792.class_1793().method_63686(key).method_7889(64), type)
    );
  }

  public static void initialize() {
    // The listener adds entries in call order, so reordering these calls changes the order in
    // which items are added to the class_7706.field_41062 group. Items left out here are still
    // registered but not added to it.
    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
      entries.method_45421(VOID_FRAGMENT);
      entries.method_45421(VOID_COMPASS);
      entries.method_45421(VOID_KEY);
      entries.method_45421(PRIDE_STONE);
      entries.method_45421(GREED_STONE);
      entries.method_45421(WRATH_STONE);
      entries.method_45421(ENVY_STONE);
      entries.method_45421(GLUTTONY_STONE);
      entries.method_45421(SLOTH_STONE);
      entries.method_45421(LUST_STONE);
      entries.method_45421(WRATH_SPAWN_EGG);
      entries.method_45421(PRIDE_SPAWN_EGG);
      entries.method_45421(GREED_SPAWN_EGG);
      entries.method_45421(ENVY_SPAWN_EGG);
      entries.method_45421(GLUTTONY_SPAWN_EGG);
      entries.method_45421(SLOTH_SPAWN_EGG);
      entries.method_45421(LUST_SPAWN_EGG);
    });
  }
}
