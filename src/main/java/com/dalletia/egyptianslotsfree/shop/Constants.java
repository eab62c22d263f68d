package com.dalletia.egyptianslotsfree.shop;

import java.util.Arrays;

public class Constants {

	public static final String APP_NAME = "Casino Slot World";
	public static final String FACEBOOK_APP_ID = "482931570264813";
	// default preferences key of the sound toggle
	public static final String SOUND_ENABLED = "SOUND";
	public static final String FONT_PATH = "fonts/game.ttf";
	public static final String MAP_FONT = FONT_PATH;
	public static final String SHOP_FONT = FONT_PATH;
	// the coin packs are SKU_PREFIX+0..4, the subscription SKU_PREFIX+5
	public static final String SKU_PREFIX = "com.qualetix.casinoslotworld.coins";
	public static final String SHARE_PICTURE_URL = "https://example.com/casinoslotworld/share.png";

	// payouts[symbol][count-2] in line-bet units; symbol 9 is the wild, column 0 (two of a kind) pays nothing
	public static final int[][] payouts = {
		{ 0, 5, 10, 25 },
		{ 0, 5, 10, 25 },
		{ 0, 5, 15, 30 },
		{ 0, 5, 15, 30 },
		{ 0, 10, 20, 50 },
		{ 0, 10, 20, 50 },
		{ 0, 10, 25, 75 },
		{ 0, 15, 30, 100 },
		{ 0, 20, 50, 150 },
		{ 0, 25, 100, 250 } };

	// cells are row*5+reel on the 3x5 grid, one cell per reel from left to right
	private static final int[][] PAY_LINES = {
		{ 5, 6, 7, 8, 9 },
		{ 0, 1, 2, 3, 4 },
		{ 10, 11, 12, 13, 14 },
		{ 0, 6, 12, 8, 4 },
		{ 10, 6, 2, 8, 14 },
		{ 0, 1, 7, 3, 4 },
		{ 10, 11, 7, 13, 14 },
		{ 5, 11, 12, 13, 9 },
		{ 5, 1, 2, 3, 9 },
		{ 5, 1, 7, 3, 9 },
		{ 5, 11, 7, 13, 9 },
		{ 0, 6, 2, 8, 4 },
		{ 10, 6, 12, 8, 14 },
		{ 5, 6, 2, 8, 9 },
		{ 5, 6, 12, 8, 9 } };

	// PAY_LINES_n holds the first n paylines
	public static final int[][] PAY_LINES_1 = Arrays.copyOf(PAY_LINES, 1);
	public static final int[][] PAY_LINES_2 = Arrays.copyOf(PAY_LINES, 2);
	public static final int[][] PAY_LINES_3 = Arrays.copyOf(PAY_LINES, 3);
	public static final int[][] PAY_LINES_4 = Arrays.copyOf(PAY_LINES, 4);
	public static final int[][] PAY_LINES_5 = Arrays.copyOf(PAY_LINES, 5);
	public static final int[][] PAY_LINES_6 = Arrays.copyOf(PAY_LINES, 6);
	public static final int[][] PAY_LINES_7 = Arrays.copyOf(PAY_LINES, 7);
	public static final int[][] PAY_LINES_8 = Arrays.copyOf(PAY_LINES, 8);
	public static final int[][] PAY_LINES_9 = Arrays.copyOf(PAY_LINES, 9);
	public static final int[][] PAY_LINES_10 = Arrays.copyOf(PAY_LINES, 10);
	public static final int[][] PAY_LINES_11 = Arrays.copyOf(PAY_LINES, 11);
	public static final int[][] PAY_LINES_12 = Arrays.copyOf(PAY_LINES, 12);
	public static final int[][] PAY_LINES_13 = Arrays.copyOf(PAY_LINES, 13);
	public static final int[][] PAY_LINES_14 = Arrays.copyOf(PAY_LINES, 14);
	public static final int[][] PAY_LINES_15 = Arrays.copyOf(PAY_LINES, 15);
}
