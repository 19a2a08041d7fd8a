/*
 * Builds a new item stack holding the hunter's diary, whose last page prints the coordinates of a
 * given tower position. createHunterDiary turns seventeen text pages into entries through the page
 * helper. It puts them in a content component with the title "Logbook" and the author "The
 * Hunter", then adds a styled display name and two lore lines. Nothing is kept between calls, so
 * each call returns a separate stack.
 */
package com.caldedex.thevoid.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_9262;
import net.minecraft.class_9290;
import net.minecraft.class_9302;
import net.minecraft.class_9334;

public final class DiaryFactory {
  private DiaryFactory() {
  }

  /**
   * The tower argument is read only for its three coordinates, which go on the final page. For
   * example, a tower at (120, 64, -300) gives the lines "X: 120", "Y: 64" and "Z: -300". Every
   * other page is fixed text.
   */
  public static class_1799 createHunterDiary(class_2338 tower) {
    // List order is the page order of the book. List.of builds an unmodifiable list that rejects
    // null elements, so every page call has to return a value.
    List<class_9262<class_2561>> pages = List.of(
        page("LOGBOOK\n\n12 October 1983\n\nI have been hearing voices.\n\nI do not know who they belong to, or what they are. They only speak when I am alone."),
        page("18 October 1983\n\nOne of the voices spoke clearly today.\n\nIt did not sound human. It knew things about me that no one could know.\n\nIt offered me unlimited power in exchange for a ritual."),
        page("24 October 1983\n\nI began searching for the things it described.\n\nEight candles.\nA Fragment of the Void.\nA key.\n\nThe voice keeps telling me that nothing will be impossible after the ritual."),
        page("31 October 1983\n\nI found the Fragment of the Void.\n\nIt feels cold even near fire.\n\nWhen I hold it, I feel as if something is looking back at me.\n\nI should stop. I will not."),
        page("7 November 1983\n\nI found the key.\n\nI now have everything I need.\n\nThe voice said there must be no hesitation when the eight candles are lit. It said the ritual must be opened completely."),
        page("14 November 1983\n\nThe circle is ready.\n\nEight candles are burning.\nThe Fragment of the Void is in the center.\nThe key is in my hand.\n\nTomorrow, I will finally have the power I was promised."),
        page("14 November 1983 \u2014 later\n\nI did it.\n\nThe ritual opened completely.\n\nThen I heard seven voices.\n\nPride. Greed. Wrath. Envy.\nGluttony. Sloth. Desire.\n\nI think those were their names."),
        page("15 November 1983\n\nI was wrong.\n\nI did not find power.\nI released something beyond my understanding.\n\nSomething I should never have touched.\n\nThey are here."),
        page("18 November 1983\n\nThe voices are everywhere now.\n\nI hear footsteps when no one is there. The darkness feels alive.\n\nI have seen shapes moving outside my door.\n\nI need to leave."),
        page("21 November 1983\n\n[The page is almost blank.]\n\nThe writing below is broken and unreadable.\n\n...they are not sleeping...\n...the door...\n...do not listen..."),
        page("5 March 1984\n\nI found ancient records about the creatures tormenting the Overworld.\n\nFor months I followed their traces.\n\nThe oldest records speak of seven entities, each bound to a sin.\n\nI will find a way to seal them."),
        page("19 April 1984\n\nI gathered what I need.\n\nEight candles.\nA Fragment of the Void.\nSeven Heart Stones.\nA diamond.\n\nThe old records describe a ritual that can close the passage opened years ago."),
        page("1 May 1984\n\nThe sealing circle is ready.\n\nThe eight candles are lit.\nThe seven Heart Stones are in place.\nThe Fragment of the Void is in the center.\nThe diamond will complete the ritual."),
        page("1 May 1984 \u2014 night\n\nThe ritual worked.\n\nBut only halfway.\n\nThe passage closed, yet something remains on the other side. I can still feel them.\n\nThe seal is holding... for now."),
        page("4 May 1984\n\nI do not know how long the seal will last.\n\nI tried to finish what I started years ago, but I could not.\n\nIf someone finds this diary, do not attempt to remove the seal if you are seeing this."),
        page("7 May 1984\n\nIf the seal is broken, I fear everything I released will return.\n\nDo not trust the voices.\nDo not open the passage.\n\nWhatever is beyond it must remain there."),
        page("LOCATION OF THE COMPASS\n\n(DO NOT GO)\n\nX: " + tower.method_10263()
            + "\nY: " + tower.method_10264() + "\nZ: " + tower.method_10260())
    );

    class_1799 diary = new class_1799(class_1802.field_8360);
    // The title is wrapped with class_9262.method_57137, the same wrapper each page uses. The page
    // list is passed in as built.
    diary.method_57379(class_9334.field_49606, new class_9302(
        class_9262.method_57137("Logbook"),
        "The Hunter",
        0,
        pages,
        true
    ));
    // The display name is a separate text from the "Logbook" title stored in the content, and it
    // has two formatting constants applied.
    diary.method_57379(class_9334.field_49631, class_2561.method_43470("The Hunter's Diary")
        .method_27695(class_124.field_1064, class_124.field_1056));
    // The lore holds two lines in list order, "CORRUPTED FILE" then "CAUTION". Each line gets its
    // own pair of formatting constants.
    diary.method_57379(class_9334.field_49632, new class_9290(List.of(
        class_2561.method_43470("CORRUPTED FILE").method_27695(class_124.field_1061, class_124.field_1067),
        class_2561.method_43470("CAUTION").method_27695(class_124.field_1079, class_124.field_1067)
    )));
    return diary;
  }

  /**
   * Wraps the literal text with class_9262.method_57137, the same call used for the title. This
   * gives each page the element type that the content component's page list takes.
   */
  private static class_9262<class_2561> page(String text) {
    return class_9262.method_57137(class_2561.method_43470(text));
  }
}
