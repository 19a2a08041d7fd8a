/*
 * Creates objects for a fixed list of paths in the "thevoid" namespace and registers each one in
 * the class_7923.field_41172 registry. Each object is kept in a static final field of this holder
 * class. Every field calls register, which builds one identifier, creates the object from that
 * identifier and stores it under that same identifier. The calls run in declaration order when the
 * class is first loaded. The empty initialize method exists so that callers can trigger that
 * loading at a chosen moment. Field names do not always match their paths.
 */
package com.caldedex.thevoid.horror;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class TheVoidSounds {
  public static final class_3414 HEARTBEAT = register("heartbeat");
  public static final class_3414 WHISPER_A = register("whisper_a");
  public static final class_3414 WHISPER_B = register("whisper_b");
  public static final class_3414 WHISPER_C = register("whisper_c");
  public static final class_3414 WHISPER_D = register("whisper_d");
  public static final class_3414 RUMBLE = register("rumble");
  public static final class_3414 SHOCK = register("shock");
  public static final class_3414 RUIN_VOICE = register("ruin_voice");
  public static final class_3414 WRATH_PRESENCE = register("wrath_presence");
  public static final class_3414 PRIDE_PRESENCE = register("pride_presence");
  public static final class_3414 GREED_PRESENCE = register("greed_presence");
  public static final class_3414 ENVY_PRESENCE = register("envy_presence");
  public static final class_3414 GLUTTONY_PRESENCE = register("gluttony_presence");
  public static final class_3414 SLOTH_PRESENCE = register("sloth_presence");
  public static final class_3414 LUST_PRESENCE = register("lust_presence");

  /**
   * The seven VOID_WHISPER paths use two-digit numbers, so anything that refers to these paths
   * must keep the leading zero, as in "void_whisper_01".
   */
  public static final class_3414 VOID_WHISPER_01 = register("void_whisper_01");
  public static final class_3414 VOID_WHISPER_02 = register("void_whisper_02");
  public static final class_3414 VOID_WHISPER_03 = register("void_whisper_03");
  public static final class_3414 VOID_WHISPER_04 = register("void_whisper_04");
  public static final class_3414 VOID_WHISPER_05 = register("void_whisper_05");
  public static final class_3414 VOID_WHISPER_06 = register("void_whisper_06");
  public static final class_3414 VOID_WHISPER_07 = register("void_whisper_07");

  public static final class_3414 PRIDE_BREATHING = register("pride_breathing");
  public static final class_3414 PRIDE_STEPS = register("pride_steps");
  public static final class_3414 PRIDE_MOVEMENT = register("pride_movement");
  public static final class_3414 GREED_MAIN = register("greed_main");
  public static final class_3414 GREED_MOVEMENT = register("greed_movement");
  public static final class_3414 WRATH_BREATHING = register("wrath_breathing");
  public static final class_3414 WRATH_ROAR = register("wrath_roar");
  public static final class_3414 WRATH_MOVEMENT = register("wrath_movement");
  public static final class_3414 ENVY_WHISPERS = register("envy_whispers");
  public static final class_3414 ENVY_MOVEMENT = register("envy_movement");
  public static final class_3414 GLUTTONY_HUNGER = register("gluttony_hunger");
  public static final class_3414 GLUTTONY_CHEW = register("gluttony_chew");
  public static final class_3414 GLUTTONY_MOUTH_OPEN = register("gluttony_mouth_open");
  public static final class_3414 GLUTTONY_MOVEMENT = register("gluttony_movement");
  public static final class_3414 SLOTH_BREATHING = register("sloth_breathing");
  public static final class_3414 SLOTH_STEPS = register("sloth_steps");
  public static final class_3414 SLOTH_MOVEMENT = register("sloth_movement");
  /**
   * The LUST fields register under "fascination_whisper" and "fascination_movement". Lookups by
   * path must use those names, not a "lust_" prefix.
   */
  public static final class_3414 LUST_WHISPER = register("fascination_whisper");
  public static final class_3414 LUST_MOVEMENT = register("fascination_movement");
  public static final class_3414 EVENT3_MUSIC = register("event3_music");
  /**
   * The plain "jumpscare" path is a separate entry from the eleven numbered paths jumpscare_01 to
   * jumpscare_11.
   */
  public static final class_3414 JUMPSCARE = register("jumpscare");
  public static final class_3414 JUMPSCARE_01 = register("jumpscare_01");
  public static final class_3414 JUMPSCARE_02 = register("jumpscare_02");
  public static final class_3414 JUMPSCARE_03 = register("jumpscare_03");
  public static final class_3414 JUMPSCARE_04 = register("jumpscare_04");
  public static final class_3414 JUMPSCARE_05 = register("jumpscare_05");
  public static final class_3414 JUMPSCARE_06 = register("jumpscare_06");
  public static final class_3414 JUMPSCARE_07 = register("jumpscare_07");
  public static final class_3414 JUMPSCARE_08 = register("jumpscare_08");
  public static final class_3414 JUMPSCARE_09 = register("jumpscare_09");
  public static final class_3414 JUMPSCARE_10 = register("jumpscare_10");
  public static final class_3414 JUMPSCARE_11 = register("jumpscare_11");

  /**
   * The private constructor blocks instantiation, since the class holds only static fields.
   */
  private TheVoidSounds() {
  }

  /**
   * Builds the id "thevoid:<name>", creates the object from that id and registers it under the
   * same id. Each name appears once in this class, so each id is registered only once.
   */
  private static class_3414 register(String name) {
    class_2960 id = class_2960.method_60655("thevoid", name);
    return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
  }

  /**
   * The body is empty. Calling it forces the class to load, and loading runs every register call
   * above.
   */
  public static void initialize() {
  }
}
