package com.caldedex.thevoid.entity;

/**
 * The seven sins, in the order every switch over them and the ruin's heart stones follow. The id
 * picks the renderer's animation profile and the color tints its mesh.
 */
public enum SinKind {
	WRATH(0, "Wrath", 0xB3261E),
	PRIDE(1, "Pride", 0x7B3FA0),
	GREED(2, "Greed", 0xD4A017),
	ENVY(3, "Envy", 0x2E8B57),
	GLUTTONY(4, "Gluttony", 0xC8742B),
	SLOTH(5, "Sloth", 0x4A6FA5),
	LUST(6, "Lust", 0xD94F8C);

	private final int id;
	private final String name;
	private final int color;

	SinKind(int id, String name, int color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getColor() {
		return color;
	}
}
