/*
 * Defines the boss model's boxes and draws them. getTexturedModelData lays out every box as a
 * direct child of one root. Each box has a texture offset on a 512 by 512 sheet, a box origin and
 * size, and a pivot with rotations in radians. The constructor takes the root of a part tree built
 * from that layout. render draws the whole tree in one call, and getLayer picks the render layer
 * for whatever texture id the caller supplies.
 */
package com.caldedex.thevoid.client;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Simple boss model with named parts.
 * 
 * Model layout:
 * - root (center/pivot)
 *   - Torso
 *   - Torso_L
 *   - Torso_R
 *   - LowerMass
 *   - ChestGrowth_L
 *   - ChestGrowth_R
 *   - Core
 *   - Head
 *   - Jaw
 *   - HelmetMain, HelmetLeft, HelmetRight, HelmetFront
 *   - EyeL, EyeR
 *   - BoneHornL, BoneHornR
 *   - ShoulderL, ShoulderR
 *   - UpperArmL, LowerArmL, UpperArmR, LowerArmR
 *   - ClawL, ClawR
 *   - LegL, LegR
 *   - Tendril1-5
 *   - BoneGrowth1-4
 */
public class WrathModel {

	public static final String ROOT_NAME = "root";
	/**
	 * Root of the part tree. Every named part hangs directly below it, so drawing it draws all of
	 * them.
	 */
	private final class_630 root;

	/**
	 * Parts are added flat, not nested, so each pivot is in root space. Rotating Head therefore
	 * does not carry Jaw, the helmet pieces, eyes or horns; any animation must move those parts
	 * alongside it. Negative Y points up, which is why Head at -16 sits above Torso at -5 and the
	 * legs at +4 sit below. Rotations are radians: Torso's 0.174533 tilts it about 10 degrees
	 * around X.
	 */
	public static class_5607 getTexturedModelData() {
		class_5609 data = new class_5609();
		// Texture offsets pack each box's unwrapped skin left to right with a 4-pixel gap, and
		// each box takes 2×(width+depth) pixels across. Torso at u=2, width 16 and depth 10 spans
		// 52 and ends at 54, so Torso_L starts at 58. The first row ends with ShoulderR at 464 +
		// 2×(6+8) = 492, inside 512. The second row starts at v=54, below the tallest first-row
		// skin (Torso, 10 + 14 = 24 down from v=2). Core and the eyes use a zero transform and
		// place their boxes by origin alone, so they do not follow Torso's tilt.
		class_5610 root = data.method_32111();

		// Top center base - tilted back slightly
		root.method_32117("Torso", 
			class_5606.method_32108()
				.method_32101(2, 2).method_32097(-8.0F, -14.0F, -5.0F, 16.0F, 14.0F, 10.0F),
			class_5603.method_32091(0.0F, -5.0F, 0.0F, 0.174533F, 0.0F, 0.0F));
			
		// Left massive leaning prism
		root.method_32117("Torso_L", 
			class_5606.method_32108()
				.method_32101(58, 2).method_32097(-4.0F, -5.0F, -4.0F, 8.0F, 9.0F, 8.0F),
			class_5603.method_32091(-8.0F, -13.0F, 0.0F, 0.0F, 0.0F, -0.226893F));
			
		// Right massive leaning prism
		root.method_32117("Torso_R", 
			class_5606.method_32108()
				.method_32101(94, 2).method_32097(-4.0F, -6.0F, -4.0F, 8.0F, 11.0F, 8.0F),
			class_5603.method_32091(8.0F, -12.0F, 0.0F, 0.0F, 0.0F, 0.244346F));
			
		// Lower mass block
		root.method_32117("LowerMass", 
			class_5606.method_32108()
				.method_32101(130, 2).method_32097(-6.0F, -6.0F, -4.0F, 12.0F, 8.0F, 9.0F),
			class_5603.method_32091(0.0F, -0.0F, 0.0F, -0.331613F, 0.0F, 0.0F));
			
		// Left side chest jutting out
		root.method_32117("ChestGrowth_L", 
			class_5606.method_32108()
				.method_32101(176, 2).method_32097(-5.0F, -3.0F, -1.0F, 9.0F, 6.0F, 2.0F),
			class_5603.method_32091(-1.0F, -11.0F, -6.0F, 0.0F, 0.0F, 0.139626F));
			
		// Right side chest jutting out
		root.method_32117("ChestGrowth_R", 
			class_5606.method_32108()
				.method_32101(202, 2).method_32097(-1.0F, -2.0F, -1.0F, 3.0F, 5.0F, 2.0F),
			class_5603.method_32091(4.0F, -10.0F, -6.0F, 0.0F, 0.0F, -0.418879F));
			
		// Core
		root.method_32117("Core", 
			class_5606.method_32108()
				.method_32101(216, 2).method_32097(-1.4F, -14.2F, -8.0F, 2.8F, 4.0F, 0.9F),
			class_5603.method_32091(0.0F, -0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

		// Squat skull core
		root.method_32117("Head", 
			class_5606.method_32108()
				.method_32101(228, 2).method_32097(-5.0F, -5.0F, -4.0F, 10.0F, 9.0F, 8.0F),
			class_5603.method_32091(0.0F, -16.0F, 0.0F, -0.191986F, 0.0F, 0.0F));
			
		// Downward jaw
		root.method_32117("Jaw", 
			class_5606.method_32108()
				.method_32101(268, 2).method_32097(-3.4F, -1.5F, -1.0F, 6.8F, 3.6F, 2.0F),
			class_5603.method_32091(0.0F, -11.0F, -5.0F, -0.034907F, 0.0F, 0.0F));
			
		// Top helmet crest
		root.method_32117("HelmetMain", 
			class_5606.method_32108()
				.method_32101(290, 2).method_32097(-5.2F, -3.2F, -4.2F, 10.4F, 6.0F, 8.4F),
			class_5603.method_32091(0.0F, -19.0F, 0.0F, -0.087266F, 0.0F, 0.0F));
			
		// Left helmet side
		root.method_32117("HelmetLeft", 
			class_5606.method_32108()
				.method_32101(330, 2).method_32097(-1.3F, -2.3F, -1.7F, 2.6F, 4.6F, 3.5F),
			class_5603.method_32091(-5.7F, -17.0F, -3.8F, 0.0F, 0.0F, 0.15708F));
			
		// Right helmet side
		root.method_32117("HelmetRight", 
			class_5606.method_32108()
				.method_32101(348, 2).method_32097(-1.4F, -2.2F, -1.7F, 2.8F, 4.6F, 3.5F),
			class_5603.method_32091(5.8F, -17.0F, -3.8F, 0.0F, 0.0F, -0.174533F));
			
		// Front protruding crest
		root.method_32117("HelmetFront", 
			class_5606.method_32108()
				.method_32101(366, 2).method_32097(-4.2F, -0.7F, -0.6F, 8.4F, 1.5F, 1.2F),
			class_5603.method_32091(0.0F, -14.5F, -5.6F, -0.139626F, 0.0F, 0.0F));

		// Left eye
		root.method_32117("EyeL", 
			class_5606.method_32108()
				.method_32101(388, 2).method_32097(-2.0F, -15.9F, -6.35F, 1.8F, 0.9F, 0.55F),
			class_5603.method_32091(0.0F, -0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

		// Right eye
		root.method_32117("EyeR", 
			class_5606.method_32108()
				.method_32101(398, 2).method_32097(0.2F, -15.8F, -6.35F, 1.9F, 0.9F, 0.55F),
			class_5603.method_32091(0.0F, -0.0F, 0.0F, 0.0F, 0.0F, 0.0F));

		// Left bone horn
		root.method_32117("BoneHornL", 
			class_5606.method_32108()
				.method_32101(408, 2).method_32097(-1.0F, -4.5F, -1.0F, 2.0F, 5.4F, 2.0F),
			class_5603.method_32091(-4.4F, -18.5F, 0.0F, 0.0F, 0.0F, 0.418879F));

		// Right bone horn
		root.method_32117("BoneHornR", 
			class_5606.method_32108()
				.method_32101(420, 2).method_32097(-1.1F, -4.8F, -1.0F, 2.2F, 5.7F, 2.0F),
			class_5603.method_32091(4.5F, -18.4F, 0.0F, 0.0F, 0.0F, -0.296706F));

		// Left shoulder prism
		root.method_32117("ShoulderL", 
			class_5606.method_32108()
				.method_32101(432, 2).method_32097(-3.0F, -3.0F, -4.0F, 6.0F, 7.0F, 8.0F),
			class_5603.method_32091(-9.0F, -11.0F, 0.0F, 0.0F, 0.0F, 0.488692F));

		// Right shoulder prism
		root.method_32117("ShoulderR", 
			class_5606.method_32108()
				.method_32101(464, 2).method_32097(-3.0F, -4.0F, -4.0F, 6.0F, 8.0F, 8.0F),
			class_5603.method_32091(9.0F, -10.0F, 0.0F, 0.0F, 0.0F, -0.383972F));

		// Left upper arm
		root.method_32117("UpperArmL", 
			class_5606.method_32108()
				.method_32101(2, 54).method_32097(-2.5F, -4.0F, -3.0F, 5.0F, 9.0F, 6.0F),
			class_5603.method_32091(-11.5F, -5.0F, 0.0F, 0.0F, 0.0F, 0.523599F));

		// Left forearm
		root.method_32117("LowerArmL", 
			class_5606.method_32108()
				.method_32101(28, 54).method_32097(-3.0F, -4.0F, -2.0F, 6.0F, 8.0F, 4.0F),
			class_5603.method_32091(-14.0F, 3.0F, 0.0F, 0.0F, 0.0F, 0.837758F));

		// Right upper arm
		root.method_32117("UpperArmR", 
			class_5606.method_32108()
				.method_32101(52, 54).method_32097(-2.5F, -5.0F, -3.0F, 5.0F, 10.0F, 6.0F),
			class_5603.method_32091(11.5F, -5.0F, 0.0F, 0.0F, 0.0F, -0.488692F));

		// Right forearm
		root.method_32117("LowerArmR", 
			class_5606.method_32108()
				.method_32101(78, 54).method_32097(-2.5F, -3.0F, -2.0F, 5.0F, 7.0F, 4.0F),
			class_5603.method_32091(13.5F, 4.0F, 0.0F, 0.0F, 0.0F, -0.837758F));

		// Left claw hand
		root.method_32117("ClawL", 
			class_5606.method_32108()
				.method_32101(100, 54).method_32097(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 3.0F),
			class_5603.method_32091(-16.0F, 9.0F, 0.0F, 0.0F, 0.0F, 0.20944F));

		// Right claw hand
		root.method_32117("ClawR", 
			class_5606.method_32108()
				.method_32101(118, 54).method_32097(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 3.0F),
			class_5603.method_32091(16.0F, 10.0F, 0.0F, 0.0F, 0.0F, -0.261799F));

		// Left leg stump
		root.method_32117("LegL", 
			class_5606.method_32108()
				.method_32101(136, 54).method_32097(-3.0F, -6.0F, -3.0F, 6.0F, 9.0F, 6.0F),
			class_5603.method_32091(-4.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.20944F));

		// Right leg stump
		root.method_32117("LegR", 
			class_5606.method_32108()
				.method_32101(164, 54).method_32097(-3.0F, -5.0F, -3.0F, 6.0F, 9.0F, 6.0F),
			class_5603.method_32091(4.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.244346F));

		// Tentacle alpha
		root.method_32117("Tendril1", 
			class_5606.method_32108()
				.method_32101(192, 54).method_32097(-2.0F, -1.0F, -1.0F, 4.0F, 8.0F, 2.0F),
			class_5603.method_32091(-8.0F, -9.0F, 3.0F, 0.0F, 0.0F, 0.593412F));

		// Tentacle beta
		root.method_32117("Tendril2", 
			class_5606.method_32108()
				.method_32101(208, 54).method_32097(-2.0F, -1.0F, -1.0F, 4.0F, 8.0F, 2.0F),
			class_5603.method_32091(-11.0F, -5.0F, 2.0F, 0.0F, 0.0F, 0.837758F));

		// Tentacle gamma
		root.method_32117("Tendril3", 
			class_5606.method_32108()
				.method_32101(224, 54).method_32097(-2.0F, -1.0F, -1.0F, 4.0F, 8.0F, 2.0F),
			class_5603.method_32091(7.0F, -8.0F, 3.0F, 0.0F, 0.0F, -0.558505F));

		// Tentacle delta
		root.method_32117("Tendril4", 
			class_5606.method_32108()
				.method_32101(240, 54).method_32097(-2.0F, -1.0F, -1.0F, 4.0F, 8.0F, 2.0F),
			class_5603.method_32091(9.0F, -4.0F, 2.0F, 0.0F, 0.0F, -0.785398F));

		// Tentacle epsilon
		root.method_32117("Tendril5", 
			class_5606.method_32108()
				.method_32101(256, 54).method_32097(-2.0F, -1.0F, -1.0F, 4.0F, 8.0F, 2.0F),
			class_5603.method_32091(0.0F, -1.0F, 4.0F, 0.0F, 0.0F, -0.10472F));
			
		// Left bone branch alpha
		root.method_32117("BoneGrowth1", 
			class_5606.method_32108()
				.method_32101(272, 54).method_32097(-0.8F, -4.0F, -0.8F, 1.6F, 4.0F, 1.6F),
			class_5603.method_32091(-8.0F, -11.0F, 0.0F, 0.0F, 0.0F, 0.314159F));
			
		// Right bone branch beta
		root.method_32117("BoneGrowth2", 
			class_5606.method_32108()
				.method_32101(284, 54).method_32097(-0.8F, -4.0F, -0.8F, 1.6F, 4.0F, 1.6F),
			class_5603.method_32091(7.0F, -10.0F, 0.0F, 0.0F, 0.0F, -0.383972F));
			
		// Crest bone branch gamma
		root.method_32117("BoneGrowth3", 
			class_5606.method_32108()
				.method_32101(296, 54).method_32097(-0.8F, -4.0F, -0.8F, 1.6F, 4.0F, 1.6F),
			class_5603.method_32091(-2.0F, -18.0F, 0.0F, 0.0F, 0.0F, 0.279253F));
			
		// Crest bone branch delta
		root.method_32117("BoneGrowth4", 
			class_5606.method_32108()
				.method_32101(308, 54).method_32097(-0.8F, -4.0F, -0.8F, 1.6F, 4.0F, 1.6F),
			class_5603.method_32091(4.0F, -17.0F, 0.0F, 0.0F, 0.0F, -0.314159F));

		// The offsets above assume a 512 by 512 texture. A texture of another size would still be
		// sampled as 512 square, misplacing every part's skin.
		return class_5607.method_32110(data, 512, 512);
	}

	/**
	 * Stores the given root as is; nothing here checks that it holds the parts defined above.
	 */
	public WrathModel(class_630 root) {
		this.root = root;
	}

	/**
	 * Draws the root and, through it, every child with the caller's matrix stack, vertex consumer,
	 * packed light and overlay. Any world position, scale or facing must already be on the
	 * matrices, since only the parts' own pivots and rotations are added.
	 */
	public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) {
		root.method_22698(matrices, vertices, light, overlay);
	}

	/**
	 * Static so a layer can be chosen without a model instance; the result depends only on the
	 * texture id passed in.
	 */
	public static class_1921 getLayer(class_2960 texture) {
		return class_1921.method_23578(texture);
	}
}
