/*
 * Holds one player's career in memory and changes it one activity at a time. Drills, workouts,
 * jobs and study add to or subtract from byte-sized stats, scaled by the private training level,
 * and return matching "NAME +n" labels for display. updateTrainingLevel, reached through
 * rollTrainingEvent(0), sets that level from fatigue and strain; until it runs the level is 0, so
 * every such delta is zero. Shop methods spend money and set owned and equipped flags that
 * recalcBonuses turns into bonuses, while pickEvent, getEventOptions and checkAchievement raise
 * position skills or special flags, which getRankLevel and getClubInfo report. saveGame packs
 * everything into one 122-byte record of the MIDP record store "STAR", and loadSave reads it back
 * and then deletes the store.
 */
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class PlayerCareer {

	/**
	 * Item numbers of owned items as decimal strings, in item order. getOwnedItemNames rebuilds
	 * it, and equipItem and isEquipped turn a list position back into an item number through it,
	 * so both depend on the latest rebuild.
	 */
	public Vector ownedItems;
	/**
	 * Result of the last money-spending action: cureInjury, recoverFitness, eatMeal and buyItem
	 * set it true only when money was actually taken.
	 */
	public boolean lastActionOk;
	/**
	 * -1 until checkAchievement stores one of its case-specific values; nothing in this class
	 * resets it.
	 */
	public byte eventId;
	/**
	 * Elapsed turns. Every 48 turns adds one year to the age set by clampStats and one step to
	 * pickEvent's thresholds; the save keeps it as two base-100 digits.
	 */
	public int turnCount = 0;

	/**
	 * 0, 1 or 2 as set by setDiet; gainWeight adds 0, +50 or -50 grams for these values.
	 */
	byte dietMode;
	/**
	 * Added to fatigue before fitnessTier bands it. setDiet stores values from -1 to -9, and a
	 * more negative value moves fatigue into a better band.
	 */
	byte fitnessOffset;
	String playerName;
	String birthDate;
	String bloodType;
	byte[] physicalStats; // 0:Stamina 1:Strength, 2:Balance,
									// 3:Speed.
									// 4:Acceleration
									// 5:Agility,6:Jumping
	byte[] technicalStats; // 0:Offense, 1:Defense,2:Control,
									// 3:Cross,4:Cut, 5:Shoot, 6:Placement,
									// 7:Head,8:Fake
	byte[] mentalStats; // 0:React,
								// 1:Bravery,2:Creativity,3:Decisions,
								// 4:Influence, 5:Positioning
	byte[] positionSkills; // position ratings
	byte[] specialSkills; // special skill flags, 1 when learned
	/**
	 * Height and weight are kept in millimetres and grams, the units growHeight and gainWeight
	 * report. clampStats caps money at 9999.
	 */
	int[] vitals; // 0:fatigue,1:money,2:strain,
							// 3:hurt,
							// 4:age,
							// 5:height,6: weight
	private byte[][] purchased; // per item: [0] bought, [1] equipped
	/**
	 * These ten bonuses are rebuilt by recalcBonuses from equipped items and weight and saved as
	 * single bytes. Only pickEvent adds them to stats, inside its thresholds, so the stored stats
	 * never include them.
	 */
	byte agilityBonus;
	byte strengthBonus;
	byte speedBonus;
	byte jumpingBonus;
	byte influenceBonus;
	byte cutBonus;
	byte creativityBonus;
	byte decisionsBonus;
	byte offenseBonus;
	byte braveryBonus;
	/**
	 * 0 to 5, written only by updateTrainingLevel. Every drill, workout, job and study delta is
	 * multiplied by it.
	 */
	private byte trainingLevel;

	/**
	 * 1-based label table for formatTrainingLabel. Numbers 1-22 match applySkillDelta's stats and
	 * 23-38 the sixteen position skills, and the activities use 52, 53 and 54 for fatigue, money
	 * and strain.
	 */
	private String[] skillNames;
	/**
	 * Indexed by item number 0-13, the same index that purchased, buyItem and getItemName use.
	 */
	String[] itemNames;
	/**
	 * Handle set by openStore; it keeps its previous value when opening fails.
	 */
	RecordStore store;
	/**
	 * Shared by all instances. Most rolls take Math.abs(nextInt() % n), which gives 0 to n-1;
	 * gainWeight's roll keeps its sign.
	 */
	static Random random = new Random();

	/**
	 * Allocates every array at the size that the loops and the save layout assume: 7, 9, 6, 16 and
	 * 13 stats, 7 vitals, and 14 items with two flags each. resetStats fills them, so it must run
	 * after the allocation.
	 */
	public PlayerCareer() {
		// initialize data
		skillNames = new String[] {
				"STAMINA", "STRENGTH", "BALANCE", "SPEED", "ACCELERATION",
				"AGILITY", "JUMPING", "OFFENSE", "DEFENSE", "CONTROL",
				"CROSS", "CUT", "SHOOT", "PLACEMENT", "HEAD",
				"FAKE", "REACT", "BRAVERY", "CREATIVITY", "DECISIONS MAKING",
				"INFLUENCE", "POSITIONING", "SW", "CD", "LB",
				"RB", "LWB", "RWB", "ANC", "DM",
				"CM", "LM", "RM", "AM", "LW",
				"RW", "CF", "ST", "LEADER", "DRIBBLER",
				"POST PLAYER", "SNATCH POSITION", "RUNNING OUT", "STRIKER", "GAME MAKER",
				"Leadership of DF Line", "TWO FEET FAKE", "PK KICKER", "1VS1 SHOOT",
				"PLACEMENT PROFESSOR", "WATCHING", "FATIGUED", "MONEY", "STRESS",
				"HURT", "AGE", "HEIGHT", "WEIGHT"
		};
		// Order fixes the item numbers. equipItem treats items 0-3 and items 4-7 as two groups
		// with one equipped item each, and setDiet checks item 10.
		itemNames = new String[] {
				"Umbro Shoes", "Puma Shoes", "Nike Shoes", "Adidas Shoes",
				"Chinese Team Uniform", "MAN-U Uniform", "Real Madrid Uniform",
				"Van Besten's Uniform", "Shin guard", "Sweat Bands",
				"Kinematics",
				"Bora's Coach Life", "Offense Training", "The Young's Training"
		};
		playerName = "";
		birthDate = "";
		bloodType = "";
		dietMode = 0;
		fitnessOffset = 0;
		agilityBonus = 0;
		strengthBonus = 0;
		braveryBonus = 0;
		speedBonus = 0;
		jumpingBonus = 0;
		influenceBonus = 0;
		cutBonus = 0;
		creativityBonus = 0;
		offenseBonus = 0;
		decisionsBonus = 0;
		ownedItems = new Vector();
		// One row per item: column 0 is owned and column 1 is equipped, each 0 or 1.
		purchased = new byte[14][2];
		lastActionOk = false;
		eventId = -1;
		physicalStats = new byte[7];
		technicalStats = new byte[9];
		mentalStats = new byte[6];
		positionSkills = new byte[16];
		specialSkills = new byte[13];
		vitals = new int[7];
		resetStats();
	}

	/**
	 * abs of nextInt % 6 is 0 to 5, so height grows by 5 to 10 mm; a roll of 2 adds 8.
	 */
	public String growHeight() {
		int newInches = (Math.abs(random.nextInt() % 6));
		vitals[5] += (10 - newInches);
		return "Growing Taller" + (10 - newInches) + "mm this month";
	}

	/**
	 * nextInt % 20 keeps its sign, so the base gain is 541 to 579 g. dietMode 1 adds 50 and mode 2
	 * subtracts 50, so a roll of -5 in mode 1 gives 605 g. Any other dietMode adds nothing.
	 */
	public String gainWeight() {
		int newWeight = random.nextInt() % 20;
		int dietMod = 0;
		switch (dietMode) {
			case 0:
				dietMod = 0;
				break;
			case 1:
				dietMod = 50;
				break;
			case 2:
				dietMod = -50;
				break;
		}
		vitals[6] += 560 + newWeight + dietMod;
		return "Gaining Weight:" + (560 + newWeight + dietMod) + "g this month";
	}

	/**
	 * Discards any exception, such as one from a store that is already closed. hasSave and
	 * saveGame call it freely in catch and finally blocks.
	 */
	void closeStore() {
		try {
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * At level 3: acceleration, agility and react +3, positioning -3, fatigue +9. Each label uses
	 * the skillNames number of the stat it reports.
	 */
	public String[] placementDrill() {
		String[] trainingOptions = new String[5];
		physicalStats[4] += 1 * trainingLevel;
		physicalStats[5] += 1 * trainingLevel;
		mentalStats[0] += 1 * trainingLevel;
		mentalStats[5] -= 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		// Labels 5, 6, 17, 22 and 52 name the same stats changed above, in the same order; edit
		// the two lists together.
		trainingOptions[0] = formatTrainingLabel(5, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(6, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(17, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(22, false, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Raises defense, control, cross, react and bravery and lowers cut, creativity, decisions and
	 * positioning by the level, at 5 fatigue per level. The ten labels follow in the same order.
	 */
	public String[] closingDownDrill() {
		String[] trainingOptions = new String[10];
		technicalStats[1] += 1 * trainingLevel;
		technicalStats[2] += 1 * trainingLevel;
		technicalStats[3] += 1 * trainingLevel;
		technicalStats[4] -= 1 * trainingLevel;
		mentalStats[0] += 1 * trainingLevel;
		mentalStats[1] += 1 * trainingLevel;
		mentalStats[2] -= 1 * trainingLevel;
		mentalStats[3] -= 1 * trainingLevel;
		mentalStats[5] -= 1 * trainingLevel;
		vitals[0] += 5 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(9, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(10, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(11, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(12, false, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(17, true, 1 * trainingLevel);
		trainingOptions[5] = formatTrainingLabel(18, true, 1 * trainingLevel);
		trainingOptions[6] = formatTrainingLabel(19, false, 1 * trainingLevel);
		trainingOptions[7] = formatTrainingLabel(20, false, 1 * trainingLevel);
		trainingOptions[8] = formatTrainingLabel(22, false, 1 * trainingLevel);
		trainingOptions[9] = formatTrainingLabel(52, true, 5 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Shoot and placement rise by the level, and fatigue by five times it.
	 */
	public String[] coOpShootDrill() {
		String[] trainingOptions = new String[3];
		technicalStats[5] += 1 * trainingLevel;
		technicalStats[6] += 1 * trainingLevel;
		vitals[0] += 5 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(13, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(14, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(52, true, 5 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Control falls while cross, placement and decisions rise; at level 2 that is -2, +2, +2, +2
	 * with fatigue +8.
	 */
	public String[] crossingDrill() {
		String[] trainingOptions = new String[5];
		technicalStats[2] -= 1 * trainingLevel;
		technicalStats[3] += 1 * trainingLevel;
		technicalStats[6] += 1 * trainingLevel;
		mentalStats[3] += 1 * trainingLevel;
		vitals[0] += 4 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(10, false, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(11, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(14, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(20, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(52, true, 4 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Fatigue rises 8 per level. Four different entries are then drawn from a pool of 29 skill
	 * numbers and each is raised by the level. The pool leaves out react (17) and creativity (19)
	 * but includes every position skill (23-38).
	 */
	public String[] fiveASideDrill() {
		String[] trainingOptions = new String[5];
		vitals[0] += 8 * trainingLevel;
		byte[] baseSkills = { 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 23, 24, 25, 26,
				27, 28,
				29, 30,
				31, 32, 33, 34, 35, 36, 37, 38 };
		// Only the length matters: pickRandomSubset returns a new array of trainingOptions.length
		// - 1 = 4 picks, which leaves slot 4 for the fatigue label.
		byte[] trainedSkills = new byte[trainingOptions.length - 1];
		trainedSkills = pickRandomSubset(baseSkills, (byte) trainedSkills.length);
		for (int i = 0; i < trainedSkills.length; i++) {
			applySkillDelta(trainedSkills[i], true, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedSkills[i], true,
					1 * trainingLevel);
		}
		trainingOptions[4] = formatTrainingLabel(52, true, 8 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Raises two different skills drawn from control, cross, head, react and creativity; slot 2
	 * holds the fatigue label.
	 */
	public String[] netDrill() {
		String[] trainingOptions = new String[3];
		vitals[0] += 6 * trainingLevel;
		byte[] baseSkills = { 10, 11, 15, 17, 19 };
		byte[] trainedBaseSkills = new byte[trainingOptions.length - 1];
		trainedBaseSkills = pickRandomSubset(baseSkills, (byte) trainedBaseSkills.length);
		for (int i = 0; i < trainedBaseSkills.length; i++) {
			applySkillDelta(trainedBaseSkills[i], true, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedBaseSkills[i], true,
					1 * trainingLevel);
		}
		trainingOptions[2] = formatTrainingLabel(52, true, 6 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Lowers balance and raises decisions, influence and positioning, at 5 fatigue per level.
	 */
	public String[] noBallDrill() {
		String[] trainingOptions = new String[5];
		physicalStats[2] -= 1 * trainingLevel;
		mentalStats[3] += 1 * trainingLevel;
		mentalStats[4] += 1 * trainingLevel;
		mentalStats[5] += 1 * trainingLevel;
		vitals[0] += 5 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(3, false, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(20, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(21, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(22, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(52, true, 5 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Raises three distinct picks from 35 numbers: everything from 1 to 38 except react,
	 * creativity and decisions. The last slot holds fatigue at 6 per level.
	 */
	public String[] overloadingDrill() {
		String[] trainingOptions = new String[4];
		vitals[0] += 6 * trainingLevel;
		byte[] baseSkills = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
				14, 15, 16, 18, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37,
				38 };
		byte[] trainedSkills = new byte[trainingOptions.length - 1];
		trainedSkills = pickRandomSubset(baseSkills,
				(byte) trainedSkills.length);
		for (int i = 0; i < trainedSkills.length; i++) {
			applySkillDelta(trainedSkills[i], true, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedSkills[i], true,
					1 * trainingLevel);
		}
		trainingOptions[3] = formatTrainingLabel(52, true, 6 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Cross and creativity rise by the level, at 4 fatigue per level.
	 */
	public String[] passMeetDrill() {
		String[] trainingOptions = new String[3];
		technicalStats[3] += 1 * trainingLevel;
		mentalStats[2] += 1 * trainingLevel;
		vitals[0] += 4 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(11, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(19, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(52, true, 4 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Speed and jumping fall while offense, defense and cut rise; labels 4 and 7 carry the minus
	 * sign to match.
	 */
	public String[] pigInMidDrill() {
		String[] trainingOptions = new String[6];
		physicalStats[3] -= 1 * trainingLevel;
		physicalStats[6] -= 1 * trainingLevel;
		technicalStats[0] += 1 * trainingLevel;
		technicalStats[1] += 1 * trainingLevel;
		technicalStats[4] += 1 * trainingLevel;
		vitals[0] += 6 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(4, false, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(7, false, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(8, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(9, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(12, true, 1 * trainingLevel);
		trainingOptions[5] = formatTrainingLabel(52, true, 6 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Raises head and fake (technicalStats[7] and [8], labels 15 and 16) by the level and adds 3
	 * fatigue per level.
	 */
	public String[] agilityDrill() {
		String[] trainingOptions = new String[3];
		technicalStats[7] += 1 * trainingLevel;
		technicalStats[8] += 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(15, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(16, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Creativity, decisions, influence and positioning rise. Then three different technical skills
	 * (8-16), drawn at random, fall by the level. The random labels fill slots 0-2 and the fixed
	 * labels fill slots 3-7.
	 */
	public String[] tacticsDrill() {
		String[] trainingOptions = new String[8];
		mentalStats[2] += 1 * trainingLevel;
		mentalStats[3] += 1 * trainingLevel;
		mentalStats[4] += 1 * trainingLevel;
		mentalStats[5] += 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		byte[] baseSkills = { 8, 9, 10, 11, 12, 13, 14, 15, 16 };
		// 8 - 1 - 4 = 3 random picks, one for each slot before the four fixed mental labels and
		// the fatigue label.
		byte[] trainedSkills = new byte[trainingOptions.length - 1 - 4];
		trainedSkills = pickRandomSubset(baseSkills,
				(byte) trainedSkills.length);
		for (int i = 0; i < trainedSkills.length; i++) {
			applySkillDelta(trainedSkills[i], false, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedSkills[i], false,
					1 * trainingLevel);
		}
		trainingOptions[3] = formatTrainingLabel(19, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(20, true, 1 * trainingLevel);
		trainingOptions[5] = formatTrainingLabel(21, true, 1 * trainingLevel);
		trainingOptions[6] = formatTrainingLabel(22, true, 1 * trainingLevel);
		trainingOptions[7] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Costs nothing and sets no floor; clampStats later raises a negative strain back to 0.
	 */
	public String relieveStrain() {
		vitals[2] -= 25;
		return "Mental Strain -25";
	}

	/**
	 * Costs 100 money and may leave exactly 0. It also cuts fatigue by 15 and clears the hurt
	 * flag. With 99 money nothing changes and lastActionOk becomes false.
	 */
	public String cureInjury() {
		String str = "";
		if (vitals[1] - 100 >= 0) {
			vitals[1] -= 100;
			vitals[0] -= 15;
			vitals[3] = 0;
			str = "Cured!";
			lastActionOk = true;
		} else {
			str = " No money for cure!";
			lastActionOk = false;
		}
		return str;
	}

	/**
	 * Removes the whole store, not only record 1. Any failure, such as a missing or still-open
	 * store, is ignored, so loadSave closes the store before calling this.
	 */
	public void deleteSave() {
		try {
			RecordStore.deleteRecordStore("STAR");
		} catch (Exception e) {
		}
	}

	/**
	 * Bands fatigue plus fitnessOffset into 5 (<30), 4 (30-39), 3 (40-49), 2 (50-69), 1 (70-99)
	 * and 0 (100 or more). For example, fatigue 35 with offset -6 gives 29, which is tier 5.
	 */
	private int fitnessTier() {
		int score = 0;
		if (vitals[0] + fitnessOffset < 30) {
			score = 5;
		}
		if (vitals[0] + fitnessOffset >= 30 && vitals[0] + fitnessOffset < 40) {
			score = 4;
		}
		if (vitals[0] + fitnessOffset >= 40 && vitals[0] + fitnessOffset < 50) {
			score = 3;
		}
		if (vitals[0] + fitnessOffset >= 50 && vitals[0] + fitnessOffset < 70) {
			score = 2;
		}
		if (vitals[0] + fitnessOffset >= 70 && vitals[0] + fitnessOffset < 100) {
			score = 1;
		}
		return score;
	}

	/**
	 * level takes the values getRankLevel returns. Level 1 gives fixed text, 2 picks one of 12
	 * internal names, 3 one of 28 foreign names, and 4-7 one of 14 top names with a role-specific
	 * prefix. Any other level returns an empty string.
	 */
	public String getClubInfo(byte level) {
		String str = "";
		String[] internalLeague = new String[] { "Dalian", "Shanghai", "Beijing", "Tianjing",
				"Sichuan", "LiaoNing", "Shenzhen", "Chongqing", "Shanxi", "Guangzhou", "Jilin",
				"Xiamen" };
		String[] foreignLeague = new String[] { "Valencia CF", "Real Club Deportivo de La Corua",
				"Parma", "SS Lazio Roma", "Udinese Calcio", "Sampdoria", "Bologna", "Chievo",
				"Leeds United", "Newcastle", "Everton", "Man City", "Blackburn",
				"Real Club Celta de Vigo", "Villarreal CF", "Sevilla FC", "Real Club Deportivo Mallorca",
				"SV Werder Bremen", "VfB Stuttgart", "FC Schalke 04", "Hamburger SV",
				"1.FC Kaiserslautern", "Hertha BSC Berlin", "VfL Bochum", "FC do Porto",
				"AJ Auxerroise", "PSV Eindhoven", "FC Utrecht" };
		String[] topLeague = new String[] { "AC Milan", "AS Roma", "FC Juventus Torino",
				"FC Internazionale Milano", "Arsenal FC London", "Manchester United FC",
				"Chelsea FC London", "Liverpool FC", "Real Madrid CF", "FC Barcelona",
				"FC Bayern M\u00fcnchen", "TSV Bayer 04 Leverkusen", "BV Borussia Dortmund",
				"AFC Ajax Amsterdam" };
		int foreignIdx;
		int clubIdx;
		switch (level) {
			case 1:
				str = "Poor player";
				break;
			case 2:
				// The moduli 12, 28 and 14 equal the array lengths, so the abs result 0..n-1
				// always fits its array; change them together.
				clubIdx = Math.abs(random.nextInt() % 12);
				str = "Internal Club:" + internalLeague[clubIdx];
				break;
			case 3:
				foreignIdx = Math.abs(random.nextInt() % 28);
				str = "Foreign Club:" + foreignLeague[foreignIdx];
				break;
			case 4:
				clubIdx = Math.abs(random.nextInt() % 14);
				str = "Foreign Top Club(Striker):" + topLeague[clubIdx];
				break;
			case 5:
				clubIdx = Math.abs(random.nextInt() % 14);
				str = "Foreign Top Club(Middle Leader):" + topLeague[clubIdx];
				break;
			case 6:
				clubIdx = Math.abs(random.nextInt() % 14);
				str = "Foreign Top Club(Defense Leader):" + topLeague[clubIdx];
				break;
			case 7:
				clubIdx = Math.abs(random.nextInt() % 14);
				str = "Foreign Top Club(Placement Professor):" + topLeague[clubIdx];
				break;
		}
		return str;
	}

	/**
	 * Ranks by the best position skill: below 80 gives 1, 80-89 gives 2 and 90-119 gives 3.
	 * Exactly 120, the clampStats cap, unlocks 4-7 through special-skill combinations and
	 * otherwise falls back to 3.
	 */
	public byte getRankLevel() {
		int rank = -1;
		if (maxPositionSkill() < 80) {
			rank = 1;
		}
		if (maxPositionSkill() >= 80 && maxPositionSkill() < 90) {
			rank = 2;
		}
		if (maxPositionSkill() >= 90 && maxPositionSkill() < 120) {
			rank = 3;
		}
		if (maxPositionSkill() == 120) {
			// Branches are tried in order, so overlaps go to the earlier rank: flags 7, 8 and 12
			// together satisfy both 5 and 6 and give 5.
			if (((specialSkills[1] == 1) || (specialSkills[2] == 1)) &&
					(specialSkills[4] == 1) &&
					(specialSkills[5] == 1) &&
					((specialSkills[3] == 1) || (specialSkills[10] == 1))) {
				rank = 4;
			} else if (((specialSkills[6] == 1) || (specialSkills[7] == 1)) &&
					(specialSkills[8] == 1)) {
				rank = 5;
			} else if ((specialSkills[7] == 1) && (specialSkills[12] == 1)) {
				rank = 6;
			} else if ((specialSkills[9] == 1) && (specialSkills[11] == 1)) {
				rank = 7;
			} else {
				rank = 3;
			}
		}
		return (byte) rank;
	}

	/**
	 * Strain grows most at the two ends of the scale: +10 at level 0 or 5, +6 at 1 or 4, +2 at 2
	 * or 3.
	 */
	public void applyTrainingStrain() {
		if ((trainingLevel == 0) || (trainingLevel == 5)) {
			vitals[2] += 10;
		} else if ((trainingLevel == 1) || (trainingLevel == 4)) {
			vitals[2] += 6;
		} else if ((trainingLevel == 2) || (trainingLevel == 3)) {
			vitals[2] += 2;
		}
	}

	/**
	 * Recomputes age from turnCount first (turn 296 gives 296/48 + 10 = 16), then forces the stats
	 * into 0-120. The activity methods add with byte compound assignment, which wraps past 127, so
	 * values are only kept in range if this runs between gains.
	 */
	public void clampStats() {
		vitals[4] = (turnCount / 12 / 4) + 10;
		// vitals shares this loop because it also has seven entries. Only the floor of 0 applies
		// to all seven, including age, height and weight.
		for (int iter = 0; iter < 7; ++iter) {
			if (physicalStats[iter] <= 0) {
				physicalStats[iter] = 0;
			}
			if (physicalStats[iter] >= 120) {
				physicalStats[iter] = 120;
			}
			if (vitals[iter] <= 0) {
				vitals[iter] = 0;
			}
		}
		for (int iter = 0; iter < 9; ++iter) {
			if (technicalStats[iter] <= 0) {
				technicalStats[iter] = 0;
			}
			if (technicalStats[iter] >= 120) {
				technicalStats[iter] = 120;
			}
		}

		for (int iter = 0; iter < 6; ++iter) {
			if (mentalStats[iter] <= 0) {
				mentalStats[iter] = 0;
			}
			if (mentalStats[iter] >= 120) {
				mentalStats[iter] = 120;
			}
		}

		for (int iter = 0; iter < 16; ++iter) {
			if (positionSkills[iter] <= 0) {
				positionSkills[iter] = 0;
			}
			if (positionSkills[iter] >= 120) {
				positionSkills[iter] = 120;
			}
		}

		for (int iter = 0; iter < 13; ++iter) {
			if (specialSkills[iter] < 0) {
				specialSkills[iter] = 0;
			}
			if (specialSkills[iter] >= 120) {
				specialSkills[iter] = 120;
			}
		}

		// Upper caps: fatigue and strain stop at 120 and money at 9999, which keeps money/100 at
		// most 99 for its save byte. Hurt, height and weight have no cap.
		if (vitals[0] >= 120) {
			vitals[0] = 120;
		}
		if (vitals[1] >= 9999) {
			vitals[1] = 9999;
		}
		if (vitals[2] >= 120) {
			vitals[2] = 120;
		}

	}

	/**
	 * Rebuilds ownedItems from column 0 of purchased and returns the names in item order. Owning
	 * items 2 and 9 gives "2","9", so list position 1 stands for item 9 in equipItem and
	 * isEquipped.
	 */
	public String[] getOwnedItemNames() {
		ownedItems.removeAllElements();
		// This local array hides the itemNames field; getItemName below still reads the field.
		String[] itemNames;
		for (int itemIdx = 0; itemIdx < purchased.length; itemIdx++) {
			if (purchased[itemIdx][0] == 1) {
				ownedItems.addElement(String.valueOf(itemIdx));
			}
		}
		itemNames = new String[ownedItems.size()];
		for (int itemIdx = 0; itemIdx < itemNames.length; itemIdx++) {
			itemNames[itemIdx] = getItemName(Integer.parseInt((String) ownedItems
					.elementAt(itemIdx)));
		}
		return itemNames;
	}

	/**
	 * No range check: an index outside 0-13 throws ArrayIndexOutOfBoundsException.
	 */
	public String getItemName(int itemIdx) {
		return itemNames[itemIdx];

	}

	/**
	 * Fatigue +6 and money +5 per level. Then three distinct stats are drawn from 1-22: the first
	 * is lowered and the other two are raised. Slots 3 and 4 hold the fatigue and money labels.
	 */
	public String[] clubJob() {
		String[] trainingOptions = new String[5];
		// alter stats, not training level
		vitals[0] += 6 * trainingLevel;
		vitals[1] += 5 * trainingLevel;
		// alter stats, not training level ends

		byte[] trainedSkills = new byte[trainingOptions.length - 2];

		byte[] baseSkills = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
				12, 13, 14, 15, 16, 17, 18, 19, 20,
				21, 22 };
		trainedSkills = pickRandomSubset(baseSkills, (byte) trainedSkills.length);
		for (int i = 0; i < trainedSkills.length; i++) {
			if (i == 0) {
				applySkillDelta(trainedSkills[i], false, 1 * trainingLevel);
				trainingOptions[i] = formatTrainingLabel(trainedSkills[i], false,
						1 * trainingLevel);
			} else {
				applySkillDelta(trainedSkills[i], true, 1 * trainingLevel);
				trainingOptions[i] = formatTrainingLabel(trainedSkills[i], true, 1 * trainingLevel);
			}
		}
		trainingOptions[trainingOptions.length - 2] = formatTrainingLabel(52, true,
				6 * trainingLevel);
		trainingOptions[trainingOptions.length - 1] = formatTrainingLabel(53, true,
				5 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * React rises by the level, with fatigue +4 and money +5 per level, and one random stat from
	 * 1-16 falls. Slot 1 labels the react gain.
	 */
	public String[] cafeJob() {
		String[] trainingOptions = new String[4];
		// alter stats, not training level
		mentalStats[0] += 1 * trainingLevel;
		vitals[0] += 4 * trainingLevel;
		vitals[1] += 5 * trainingLevel;
		// alter stats, not training level ends

		byte[] baseSkills = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
				13, 14, 15, 16 };

		// 4 - 3 = 1 pick, which goes into slot 0.
		byte[] trainedSkills = new byte[trainingOptions.length - 3];
		trainedSkills = pickRandomSubset(baseSkills, (byte) trainedSkills.length);

		for (int i = 0; i < trainedSkills.length; i++) {
			applySkillDelta(trainedSkills[i], false, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedSkills[i], false, 1 * trainingLevel);
		}
		trainingOptions[trainingOptions.length - 3] = formatTrainingLabel(17, true,
				1 * trainingLevel);

		trainingOptions[trainingOptions.length - 2] = formatTrainingLabel(52, true,
				4 * trainingLevel);
		trainingOptions[trainingOptions.length - 1] = formatTrainingLabel(53, true,
				5 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Two distinct stats from 1-16 rise (slots 0-1) and one mental stat from 17-22 falls (slot 2),
	 * with fatigue +4 and money +3 per level.
	 */
	public String[] gymJob() {
		String[] trainingOptions = new String[5];
		// alter stats, not training level
		vitals[0] += 4 * trainingLevel;
		vitals[1] += 3 * trainingLevel;
		// alter stats, not training level ends

		byte[] trainedTechSkills;
		byte[] trainedMentalSkills;
		byte[] baseMentalSkills = { 17, 18, 19, 20, 21, 22 };
		byte[] baseTechSkills = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
				12, 13, 14, 15, 16 };

		// 5 - 3 = 2 picks, so the mental label's fixed slot 2 comes right after them.
		trainedTechSkills = new byte[trainingOptions.length - 3];
		trainedMentalSkills = new byte[1];

		trainedTechSkills = pickRandomSubset(baseTechSkills, (byte) trainedTechSkills.length);

		for (int i = 0; i < trainedTechSkills.length; i++) {
			applySkillDelta(trainedTechSkills[i], true, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedTechSkills[i], true,
					1 * trainingLevel);
		}

		trainedMentalSkills = pickRandomSubset(baseMentalSkills, (byte) trainedMentalSkills.length);

		for (int i = 0; i < trainedMentalSkills.length; i++) {
			applySkillDelta(trainedMentalSkills[i], false, 1 * trainingLevel);
			trainingOptions[2] = formatTrainingLabel(trainedMentalSkills[i], false,
					1 * trainingLevel);
		}

		trainingOptions[trainingOptions.length - 2] = formatTrainingLabel(52, true,
				4 * trainingLevel);
		trainingOptions[trainingOptions.length - 1] = formatTrainingLabel(53, true,
				3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Money +15 and fatigue +4 per level, and one technical stat from 8-16 falls by the level.
	 */
	public String[] hospitalJob() {
		String[] trainingOptions = new String[3];
		// alter stats, not training level
		vitals[0] += 4 * trainingLevel;
		vitals[1] += 15 * trainingLevel;
		// alter stats, not training level ends
		byte[] baseSkills = { 8, 9, 10, 11, 12, 13, 14, 15, 16 };

		byte[] trainedSkills = new byte[1];
		trainedSkills = pickRandomSubset(baseSkills, (byte) trainedSkills.length);
		for (int i = 0; i < trainedSkills.length; i++) {
			applySkillDelta(trainedSkills[i], false, 1 * trainingLevel);
			trainingOptions[0] = formatTrainingLabel(trainedSkills[i], false, 1 * trainingLevel);
		}
		trainingOptions[1] = formatTrainingLabel(52, true, 4 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(53, true, 15 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * One physical stat (1-7) rises and one mental stat (17-22) falls, each into a fixed slot,
	 * with fatigue +4 and money +10 per level.
	 */
	public String[] parkJob() {

		String[] trainingOptions = new String[4];
		// alter stats, not training level
		vitals[0] += 4 * trainingLevel;
		vitals[1] += 10 * trainingLevel;
		// alter stats, not training level ends

		byte[] trainedPhySkills = new byte[1];
		byte[] baseSkills = { 1, 2, 3, 4, 5, 6, 7 };
		trainedPhySkills = pickRandomSubset(baseSkills, (byte) trainedPhySkills.length);
		for (int i = 0; i < trainedPhySkills.length; i++) {
			applySkillDelta(trainedPhySkills[i], true, 1 * trainingLevel);
			trainingOptions[0] = formatTrainingLabel(trainedPhySkills[i], true, 1 * trainingLevel);
		}

		byte[] trainedMentalSkills = new byte[1];
		byte[] baseMentalSkills = { 17, 18, 19, 20, 21, 22 };
		trainedMentalSkills = pickRandomSubset(baseMentalSkills, (byte) trainedMentalSkills.length);
		for (int i = 0; i < trainedMentalSkills.length; i++) {
			applySkillDelta(trainedMentalSkills[i], false, 1 * trainingLevel);
			trainingOptions[1] = formatTrainingLabel(trainedMentalSkills[i], false, 1 * trainingLevel);
		}
		trainingOptions[trainingOptions.length - 2] = formatTrainingLabel(52, true,
				4 * trainingLevel);
		trainingOptions[trainingOptions.length - 1] = formatTrainingLabel(53, true,
				10 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * The best-paid job at 20 money per level, but two distinct stats from 1-22 fall by the level;
	 * fatigue +4 per level.
	 */
	public String[] shopsJob() {
		String[] trainingOptions = new String[4];
		// alter stats, not training level
		vitals[0] += 4 * trainingLevel;
		vitals[1] += 20 * trainingLevel;
		// alter stats, not training level ends
		byte[] baseGeneralSkill = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
				12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 };
		byte[] trainedGeneralSkills = new byte[trainingOptions.length - 2];
		trainedGeneralSkills = pickRandomSubset(baseGeneralSkill,
				(byte) trainedGeneralSkills.length);

		for (int i = 0; i < trainedGeneralSkills.length; i++) {
			applySkillDelta(trainedGeneralSkills[i], false, 1 * trainingLevel);
			trainingOptions[i] = formatTrainingLabel(trainedGeneralSkills[i], false,
					1 * trainingLevel);
		}
		trainingOptions[trainingOptions.length - 2] = formatTrainingLabel(52, true,
				4 * trainingLevel);
		trainingOptions[trainingOptions.length - 1] = formatTrainingLabel(53, true,
				20 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Bands strain (vitals[2]) into 5 (<30), 4 (30-39), 3 (40-59), 2 (60-79), 1 (80-99) and 0 (100
	 * or more), like fitnessTier but with different cut points.
	 */
	private int strainTier() {
		int score = 0;
		if (vitals[2] < 30) {
			score = 5;
		}
		if (vitals[2] >= 30 && vitals[2] < 40) {
			score = 4;
		}
		if (vitals[2] >= 40 && vitals[2] < 60) {
			score = 3;
		}
		if (vitals[2] >= 60 && vitals[2] < 80) {
			score = 2;
		}
		if (vitals[2] >= 80 && vitals[2] < 100) {
			score = 1;
		}
		return score;
	}

	/**
	 * Sets a new career: nothing owned, physical stats 30, technical and mental 25, position and
	 * special 0, money 200, age 10, height 1100 mm, weight 21000 g, and the other vitals 0. For
	 * that height weightTier's ideal is (1100 - 800) * 70 = 21000, so the career starts at tier 0.
	 */
	private void resetStats() {
		for (int i = 0; i < 14; i++) {
			for (int slot = 0; slot < 2; slot++) {
				purchased[i][slot] = 0;
			}
		}
		// Default stats
		for (int i = 0; i < 7; i++) {
			physicalStats[i] = 30;
			vitals[i] = 0;
		}

		for (int i = 0; i < 9; i++) {
			technicalStats[i] = 25;
		}

		for (int i = 0; i < 6; i++) {
			mentalStats[i] = 25;
		}
		for (int i = 0; i < 16; i++) {
			positionSkills[i] = 0;
		}
		for (int i = 0; i < 13; i++) {
			specialSkills[i] = 0;
		}

		vitals[1] = 200; // money
		vitals[4] = 10; // age
		vitals[5] = 1100; // height
		vitals[6] = 21000; // weight

	}

	/**
	 * Takes a position in ownedItems, not an item number, so getOwnedItemNames must have run since
	 * the owned set last changed. Items outside the two groups are only switched on. Bonuses
	 * change only when recalcBonuses runs afterwards.
	 */
	public void equipItem(int itemListIdx) {
		// According to itemListIdx to find the goods'idx
		int itemIdx = Integer.parseInt((String) ownedItems.elementAt(itemListIdx));
		// According to the specific type of goods and idx to equip it.
		// so only change idx 1 of purchase matrix.
		if (itemIdx >= 0 && itemIdx <= 3) {
			for (int idx = 0; idx < 4; idx++) {
				purchased[idx][1] = 0; // Avoid using several pair of shoes at
										// same time.
			}
		}
		if (itemIdx >= 4 && itemIdx <= 7) {
			for (int idx = 4; idx < 8; idx++) {
				purchased[idx][1] = 0; // Avoid using several suits at same time.
			}
		}
		purchased[itemIdx][1] = 1;
	}

	/**
	 * Returns true only when record 1 can be read. openStore creates the store if it is absent, so
	 * a new store fails at getRecord(1) rather than at the second open. The closes in try, catch
	 * and finally pair with the two opens.
	 */
	public boolean hasSave() {
		openStore();
		try {
			RecordStore.openRecordStore("STAR", false);
			store.getRecord(1);
			store.closeRecordStore();
			return true;
		} catch (Exception e) {
			closeStore(); // one close for each open
		} finally {
			closeStore();
		}
		return false;
	}

	/**
	 * Example: fatigue 35 with offset -1 gives 34, tier 4; strain 50 gives tier 3; the sum 7 sets
	 * level 3.
	 */
	private boolean updateTrainingLevel() {
		if (vitals[3] != 1
				&& vitals[0] < 100
				&& vitals[2] < 100) {
			switch (strainTier() + fitnessTier()) {
				case 0:
					trainingLevel = 0;
					break;
				case 1:
				case 2:
				case 3:
					trainingLevel = 1;
					break;
				case 4:
				case 5:
					trainingLevel = 2;
					break;
				case 6:
				case 7:
					trainingLevel = 3;
					break;
				case 8:
				case 9:
					trainingLevel = 4;
					break;
				case 10:
					trainingLevel = 5;
					break;
			}
		} else {
			trainingLevel = 0;
			return true; // Cannot continue with training, bypass event.
		}
		// Low fatigue together with low strain overrides the banding with the top level; fatigue
		// 25 and strain 35 give level 5.
		if (vitals[0] < 30 && vitals[2] < 40) {
			trainingLevel = 5;
			return false;
		}
		return false; // continue with training, no event.
	}

	/**
	 * Like equipItem, takes a list position from ownedItems and then reads column 1 of purchased
	 * for that item.
	 */
	public boolean isEquipped(int itemListIdx) {
		boolean state = false;
		int itemIdx = Integer.parseInt(ownedItems.elementAt(itemListIdx).toString());
		if (purchased[itemIdx][1] == 1) {
			state = true;
		}
		return state;
	}

	/**
	 * eventIdx 0 recomputes the training level and returns its stop flag. Indices 1-3 roll 0-99
	 * against fatigue/10, /15 and /5; a hit sets hurt and stops. Fatigue 60 gives chances of 6%,
	 * 4% and 12%, and under integer division fatigue below 10 gives event 1 no chance at all.
	 * Other indices return false.
	 */
	public boolean rollTrainingEvent(int eventIdx) {
		boolean stopTraining = false;
		int diceroll = Math.abs(random.nextInt() % 100);

		switch (eventIdx) {
			case 0:
				return updateTrainingLevel();
			case 1:
				if (diceroll < vitals[0] / 10) {
					vitals[3] = 1;
					stopTraining = true;
				}
				break;
			case 2:
				if (diceroll < vitals[0] / 15) {
					vitals[3] = 1;
					stopTraining = true;
				}
				break;
			case 3:
				if (diceroll < vitals[0] / 5) {
					vitals[3] = 1;
					stopTraining = true;
				}
				break;
		}
		return stopTraining;
	}

	/**
	 * Choices 0-5 go to cafe, gym, shops, park, hospital and club; any other value returns null.
	 */
	public String[] jobWeek(int choice) {
		String[] str = null;
		switch (choice) {
			case 0:
				str = cafeJob();
				break;
			case 1:
				str = gymJob();
				break;
			case 2:
				str = shopsJob();
				break;
			case 3:
				str = parkJob();
				break;
			case 4:
				str = hospitalJob();
				break;
			case 5:
				str = clubJob();
				break;
		}
		return str;
	}

	/**
	 * ex counts completed 48-turn spans. Each block requires all 22 stats to reach base + ex *
	 * step and then adds the event numbers it unlocks to a list. Ten of the stats have their
	 * equipment or weight bonus added first.
	 */
	public int pickEvent() {
		Vector eventOptions = new Vector();
		int r = -1;
		int ex = turnCount / 12 / 4;
		// Placement's threshold stays at 10 for every ex, in this block and all the others.
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 8) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 10) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10) &&
				technicalStats[0] + offenseBonus >= (20 + ex * 8) &&
				technicalStats[1] >= (40 + ex * 10) &&
				technicalStats[2] >= (30 + ex * 10) &&
				technicalStats[3] >= (40 + ex * 10) &&
				technicalStats[4] + cutBonus >= (30 + ex * 10) &&
				technicalStats[5] >= (40 + ex * 5) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 8) &&
				technicalStats[8] >= (10 + ex * 8) &&
				mentalStats[0] >= (30 + ex * 8) &&
				mentalStats[1] + braveryBonus >= (20 + ex * 5) &&
				mentalStats[2] + creativityBonus >= (20 + ex * 5) &&
				mentalStats[3] + decisionsBonus >= (30 + ex * 10) &&
				mentalStats[4] + influenceBonus >= (30 + ex * 10) &&
				mentalStats[5] >= (30 + ex * 8)) {
			// With the reset stats (technical 25) every block fails at least one technical
			// threshold above 25 at ex 0, so a new career gets -1.
			eventOptions.addElement(new Integer(1));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 10) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 8) &&
				physicalStats[4] >= (10 + ex * 10) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 10)
				&&
				physicalStats[6] + jumpingBonus >= (10 + ex * 12) &&
				technicalStats[0] + offenseBonus >= (20 + ex * 5) &&
				technicalStats[1] >= (40 + ex * 10) &&
				technicalStats[2] >= (30 + ex * 8) &&
				technicalStats[3] >= (40 + ex * 8) &&
				technicalStats[4] + cutBonus >= (30 + ex * 8) &&
				technicalStats[5] >= (40 + ex * 5) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 8) &&
				technicalStats[8] >= (10 + ex * 5) &&
				mentalStats[0] >= (40 + ex * 8) &&
				mentalStats[1] + braveryBonus >= (30 + ex * 10) &&
				mentalStats[2] + creativityBonus >= (10 + ex * 5) &&
				mentalStats[3] + decisionsBonus >= (40 + ex * 10)
				&&
				mentalStats[4] + influenceBonus >= (30 + ex * 8) &&
				mentalStats[5] >= (20 + ex * 8)) {
			eventOptions.addElement(new Integer(2));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 5) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 8) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10)
				&&
				technicalStats[0] + offenseBonus >= (20 + ex * 5) &&
				technicalStats[1] >= (40 + ex * 8) &&
				technicalStats[2] >= (30 + ex * 10) &&
				technicalStats[3] >= (40 + ex * 10) &&
				technicalStats[4] + cutBonus >= (30 + ex * 10) &&
				technicalStats[5] >= (40 + ex * 5) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 5) &&
				mentalStats[0] >= (30 + ex * 5) &&
				mentalStats[1] + braveryBonus >= (20 + ex * 5) &&
				mentalStats[2] + creativityBonus >= (20 + ex * 5)
				&&
				mentalStats[3] + decisionsBonus >= (30 + ex * 5) &&
				mentalStats[4] + influenceBonus >= (30 + ex * 5) &&
				mentalStats[5] >= (30 + ex * 5)) {
			// Each list entry is one ticket in the final draw, so a block that adds two numbers
			// doubles its share of the draw.
			eventOptions.addElement(new Integer(3));
			eventOptions.addElement(new Integer(4));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 8) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 10) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10) &&
				technicalStats[0] + offenseBonus >= (30 + ex * 5) &&
				technicalStats[1] >= (20 + ex * 8) &&
				technicalStats[2] >= (20 + ex * 5) &&
				technicalStats[3] >= (30 + ex * 8) &&
				technicalStats[4] + cutBonus >= (20 + ex * 8) &&
				technicalStats[5] >= (10 + ex * 5) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (10 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 5) &&
				mentalStats[0] >= (10 + ex * 5) &&
				mentalStats[1] + braveryBonus >= (10 + ex * 5) &&
				mentalStats[2] + creativityBonus >= (10 + ex * 5) &&
				mentalStats[3] + decisionsBonus >= (20 + ex * 5) &&
				mentalStats[4] + influenceBonus >= (10 + ex * 5) &&
				mentalStats[5] >= (10 + ex * 5)) {
			eventOptions.addElement(new Integer(5));
			eventOptions.addElement(new Integer(6));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 10) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 8) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 10)
				&&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10) &&
				technicalStats[0] + offenseBonus >= (40 + ex * 8) &&
				technicalStats[1] >= (40 + ex * 10) &&
				technicalStats[2] >= (40 + ex * 10) &&
				technicalStats[3] >= (40 + ex * 8) &&
				technicalStats[4] + cutBonus >= (30 + ex * 10)
				&&
				technicalStats[5] >= (10 + ex * 5) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 8) &&
				mentalStats[0] >= (30 + ex * 8) &&
				mentalStats[1] + braveryBonus >= (30 + ex * 8) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 8)
				&&
				mentalStats[3] + decisionsBonus >= (40 + ex * 10) &&
				mentalStats[4] + influenceBonus >= (40 + ex * 10) &&
				mentalStats[5] >= (40 + ex * 10)) {
			eventOptions.addElement(new Integer(7));
		}
		if (physicalStats[0] >= (30 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 10) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 10) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 8) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 8) &&
				technicalStats[0] + offenseBonus >= (10 + ex * 5) &&
				technicalStats[1] >= (30 + ex * 10) &&
				technicalStats[2] >= (40 + ex * 10) &&
				technicalStats[3] >= (50 + ex * 10) &&
				technicalStats[4] + cutBonus >= (50 + ex * 10) &&
				technicalStats[5] >= (20 + ex * 8) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 8) &&
				technicalStats[8] >= (10 + ex * 8) &&
				mentalStats[0] >= (20 + ex * 5) &&
				mentalStats[1] + braveryBonus >= (30 + ex * 10) &&
				mentalStats[2] + creativityBonus >= (40 + ex * 10) &&
				mentalStats[3] + decisionsBonus >= (30 + ex * 10) &&
				mentalStats[4] + influenceBonus >= (40 + ex * 10) &&
				mentalStats[5] >= (40 + ex * 10)) {
			eventOptions.addElement(new Integer(8));
		}
		if (physicalStats[0] >= (30 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 10) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 8) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 8) &&
				technicalStats[0] + offenseBonus >= (20 + ex * 8) &&
				technicalStats[1] >= (20 + ex * 8) &&
				technicalStats[2] >= (30 + ex * 10) &&
				technicalStats[3] >= (40 + ex * 10) &&
				technicalStats[4] + cutBonus >= (40 + ex * 10) &&
				technicalStats[5] >= (20 + ex * 8) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 8) &&
				mentalStats[0] >= (20 + ex * 5) &&
				mentalStats[1] + braveryBonus >= (30 + ex * 8) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 8) &&
				mentalStats[3] + decisionsBonus >= (20 + ex * 8) &&
				mentalStats[4] + influenceBonus >= (30 + ex * 10) &&
				mentalStats[5] >= (20 + ex * 8)) {
			eventOptions.addElement(new Integer(9));
		}
		if (physicalStats[0] >= (30 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 10) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 8) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 8) &&
				technicalStats[0] + offenseBonus >= (10 + ex * 5) &&
				technicalStats[1] >= (20 + ex * 8) &&
				technicalStats[2] >= (30 + ex * 10) &&
				technicalStats[3] >= (40 + ex * 10) &&
				technicalStats[4] + cutBonus >= (30 + ex * 10) &&
				technicalStats[5] >= (20 + ex * 8) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 5) &&
				mentalStats[0] >= (20 + ex * 5) &&
				mentalStats[1] + braveryBonus >= (10 + ex * 5) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 8) &&
				mentalStats[3] + decisionsBonus >= (10 + ex * 8) &&
				mentalStats[4] + influenceBonus >= (20 + ex * 8) &&
				mentalStats[5] >= (10 + ex * 5)) {
			eventOptions.addElement(new Integer(10));
			eventOptions.addElement(new Integer(11));
		}
		if (physicalStats[0] >= (30 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 8) &&
				physicalStats[3] + speedBonus >= (10 + ex * 10) &&
				physicalStats[4] >= (10 + ex * 8) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 8) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 8) &&
				technicalStats[0] + offenseBonus >= (30 + ex * 10) &&
				technicalStats[1] >= (10 + ex * 5) &&
				technicalStats[2] >= (40 + ex * 10) &&
				technicalStats[3] >= (50 + ex * 10) &&
				technicalStats[4] + cutBonus >= (20 + ex * 10) &&
				technicalStats[5] >= (40 + ex * 8) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 8) &&
				technicalStats[8] >= (10 + ex * 10) &&
				mentalStats[0] >= (20 + ex * 8) &&
				mentalStats[1] + braveryBonus >= (30 + ex * 8) &&
				mentalStats[2] + creativityBonus >= (40 + ex * 8) &&
				mentalStats[3] + decisionsBonus >= (30 + ex * 8) &&
				mentalStats[4] + influenceBonus >= (30 + ex * 8) &&
				mentalStats[5] >= (30 + ex * 5)) {
			eventOptions.addElement(new Integer(12));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 10) &&
				physicalStats[2] >= (20 + ex * 10) &&
				physicalStats[3] + speedBonus >= (20 + ex * 12) &&
				physicalStats[4] >= (10 + ex * 10) &&
				physicalStats[5] + agilityBonus >= (20 + ex * 12) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10) &&
				technicalStats[0] + offenseBonus >= (40 + ex * 10) &&
				technicalStats[1] >= (10 + ex * 5) &&
				technicalStats[2] >= (30 + ex * 10) &&
				technicalStats[3] >= (30 + ex * 8) &&
				technicalStats[4] + cutBonus >= (10 + ex * 5) &&
				technicalStats[5] >= (30 + ex * 10) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (30 + ex * 5) &&
				technicalStats[8] >= (10 + ex * 5) &&
				mentalStats[0] >= (30 + ex * 8) &&
				mentalStats[1] + braveryBonus >= (20 + ex * 5) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 10) &&
				mentalStats[3] + decisionsBonus >= (20 + ex * 8) &&
				mentalStats[4] + influenceBonus >= (20 + ex * 5) &&
				mentalStats[5] >= (20 + ex * 5)) {
			eventOptions.addElement(new Integer(13));
			eventOptions.addElement(new Integer(14));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 10) &&
				physicalStats[2] >= (20 + ex * 10) &&
				physicalStats[3] + speedBonus >= (20 + ex * 10) &&
				physicalStats[4] >= (10 + ex * 10) &&
				physicalStats[5] + agilityBonus >= (10 + ex * 10) &&
				physicalStats[6] + jumpingBonus >= (20 + ex * 12) &&
				technicalStats[0] + offenseBonus >= (50 + ex * 10) &&
				technicalStats[1] >= (10 + ex * 5) &&
				technicalStats[2] >= (10 + ex * 8) &&
				technicalStats[3] >= (10 + ex * 5) &&
				technicalStats[4] + cutBonus >= (10 + ex * 8) &&
				technicalStats[5] >= (20 + ex * 10) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (50 + ex * 10)
				&&
				technicalStats[8] >= (10 + ex * 10) &&
				mentalStats[0] >= (40 + ex * 10) &&
				mentalStats[1] + braveryBonus >= (40 + ex * 10) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 10) &&
				mentalStats[3] + decisionsBonus >= (30 + ex * 10) && mentalStats[4] + influenceBonus >= (20 + ex * 5)
				&& mentalStats[5] >= (30 + ex * 10)) {
			eventOptions.addElement(new Integer(15));
		}
		if (physicalStats[0] >= (20 + ex * 10) &&
				physicalStats[1] + strengthBonus >= (20 + ex * 8) &&
				physicalStats[2] >= (20 + ex * 10) &&
				physicalStats[3] + speedBonus >= (20 + ex * 12) &&
				physicalStats[4] >= (10 + ex * 10) &&
				physicalStats[5] + agilityBonus >= (20 + ex * 12) &&
				physicalStats[6] + jumpingBonus >= (10 + ex * 10) &&
				technicalStats[0] + offenseBonus >= (30 + ex * 10) &&
				technicalStats[1] >= (10 + ex * 5) &&
				technicalStats[2] >= (40 + ex * 10) &&
				technicalStats[3] >= (30 + ex * 10) &&
				technicalStats[4] + cutBonus >= (10 + ex * 5) &&
				technicalStats[5] >= (40 + ex * 10) &&
				technicalStats[6] >= (10 + ex * 0) &&
				technicalStats[7] >= (20 + ex * 5) &&
				technicalStats[8] >= (20 + ex * 10) &&
				mentalStats[0] >= (40 + ex * 10) &&
				mentalStats[1] + braveryBonus >= (40 + ex * 8) &&
				mentalStats[2] + creativityBonus >= (30 + ex * 10) &&
				mentalStats[3] + decisionsBonus >= (30 + ex * 8)
				&&
				mentalStats[4] + influenceBonus >= (20 + ex * 5) &&
				mentalStats[5] >= (30 + ex * 8)) {
			eventOptions.addElement(new Integer(16));
		}
		// Uniform pick among the entries; the toString and parseInt pair only unboxes the Integer.
		if (!eventOptions.isEmpty())
			r = Integer.parseInt(eventOptions.elementAt(
					Math.abs(random.nextInt() % eventOptions.size())).toString());
		return r;
	}

	/**
	 * Event n raises position skill n - 1 (skill number n + 22) by variance. Then a second,
	 * different event from the same group (1-7, 8-12 or 13-16) is raised as well. For example,
	 * event 3 raises positionSkills[2] and then one of events 1, 2 or 4-7. When pickEvent returns
	 * -1, both entries stay null and nothing changes.
	 */
	public String[] getEventOptions(int variance) {
		String[] trainingOptions = new String[2];
		int initialChoice = pickEvent();
		if (initialChoice != -1) // pick successfully
		{
			int choice = initialChoice;
			applySkillDelta(initialChoice + 22, true, variance);
			trainingOptions[0] = formatTrainingLabel(initialChoice + 22, true, variance);

			if (initialChoice <= 7) {
				// Re-rolls until the number differs from the first, so the two labels always name
				// different positions.
				while (initialChoice == choice) {
					initialChoice = Math.abs(random.nextInt() % 7) + 1;
				}
			} else if (initialChoice >= 13) {
				while (initialChoice == choice) {
					initialChoice = Math.abs(random.nextInt() % 4) + 13;
				}
			} else {
				while (initialChoice == choice) {
					initialChoice = Math.abs(random.nextInt() % 5) + 8;
				}
			}
			applySkillDelta(initialChoice + 22, true, variance);
			trainingOptions[1] = formatTrainingLabel(initialChoice + 22, true, variance);
		}
		return trainingOptions;
	}

	/**
	 * Starts below every clamped value, so an all-zero array gives 0.
	 */
	private int maxPositionSkill() {
		byte maxSkill = -1;
		for (int iter = 0; iter < 16; ++iter) {
			if (positionSkills[iter] > maxSkill) {
				maxSkill = positionSkills[iter];
			}
		}
		return maxSkill;
	}

	/**
	 * Creates the store when it is absent; failures are discarded and store keeps its old value.
	 */
	private void openStore() {
		try {
			store = RecordStore.openRecordStore("STAR", true);
		} catch (Exception e) {
		}
	}

	/**
	 * Skill numbers 1-7 map to physicalStats, 8-16 to technicalStats, 17-22 to mentalStats and
	 * 23-38 to positionSkills, each offset by the start of its range. trend true adds variance and
	 * false subtracts it. Numbers outside 1-38, including the vitals labels 52-54, change nothing.
	 */
	private void applySkillDelta(int skillToTrain, boolean trend, int variance) {
		switch (skillToTrain) {
			case 1:
				if (trend) {
					physicalStats[0] += variance;
				} else {
					physicalStats[0] -= variance;
				}
				break;
			case 2:
				if (trend) {
					physicalStats[1] += variance;
				} else {
					physicalStats[1] -= variance;
				}
				break;
			case 3:
				if (trend) {
					physicalStats[2] += variance;
				} else {
					physicalStats[2] -= variance;
				}
				break;
			case 4:
				if (trend) {
					physicalStats[3] += variance;
				} else {
					physicalStats[3] -= variance;
				}
				break;
			case 5:
				if (trend) {
					physicalStats[4] += variance;
				} else {
					physicalStats[4] -= variance;
				}
				break;
			case 6:
				if (trend) {
					physicalStats[5] += variance;
				} else {
					physicalStats[5] -= variance;
				}
				break;
			case 7:
				if (trend) {
					physicalStats[6] += variance;
				} else {
					physicalStats[6] -= variance;
				}
				break;
			case 8:
				if (trend) {
					technicalStats[0] += variance;
				} else {
					technicalStats[0] -= variance;
				}
				break;
			case 9:
				if (trend) {
					technicalStats[1] += variance;
				} else {
					technicalStats[1] -= variance;
				}
				break;
			case 10:
				if (trend) {
					technicalStats[2] += variance;
				} else {
					technicalStats[2] -= variance;
				}
				break;

			case 11:
				if (trend) {
					technicalStats[3] += variance;
				} else {
					technicalStats[3] -= variance;
				}
				break;
			case 12:
				if (trend) {
					technicalStats[4] += variance;
				} else {
					technicalStats[4] -= variance;
				}
				break;
			case 13:
				if (trend) {
					technicalStats[5] += variance;
				} else {
					technicalStats[5] -= variance;
				}
				break;
			case 14:
				if (trend) {
					technicalStats[6] += variance;
				} else {
					technicalStats[6] -= variance;
				}
				break;
			case 15:
				if (trend) {
					technicalStats[7] += variance;
				} else {
					technicalStats[7] -= variance;
				}
				break;

			case 16:
				if (trend) {
					technicalStats[8] += variance;
				} else {
					technicalStats[8] -= variance;
				}
				break;
			case 17:
				if (trend) {
					mentalStats[0] += variance;
				} else {
					mentalStats[0] -= variance;
				}
				break;

			case 18:
				if (trend) {
					mentalStats[1] += variance;
				} else {
					mentalStats[1] -= variance;
				}
				break;
			case 19:
				if (trend) {
					mentalStats[2] += variance;
				} else {
					mentalStats[2] -= variance;
				}
				break;
			case 20:
				if (trend) {
					mentalStats[3] += variance;
				} else {
					mentalStats[3] -= variance;
				}
				break;
			case 21:
				if (trend) {
					mentalStats[4] += variance;
				} else {
					mentalStats[4] -= variance;
				}
				break;
			case 22:
				if (trend) {
					mentalStats[5] += variance;
				} else {
					mentalStats[5] -= variance;
				}
				break;
			// Position skills start here; getEventOptions passes event n as n + 22.
			case 23:
				if (trend) {
					positionSkills[0] += variance;
				} else {
					positionSkills[0] -= variance;
				}
				break;
			case 24:
				if (trend) {
					positionSkills[1] += variance;
				} else {
					positionSkills[1] -= variance;
				}
				break;
			case 25:
				if (trend) {
					positionSkills[2] += variance;
				} else {
					positionSkills[2] -= variance;
				}
				break;

			case 26:
				if (trend) {
					positionSkills[3] += variance;
				} else {
					positionSkills[3] -= variance;
				}
				break;
			case 27:
				if (trend) {
					positionSkills[4] += variance;
				} else {
					positionSkills[4] -= variance;
				}
				break;

			case 28:
				if (trend) {
					positionSkills[5] += variance;
				} else {
					positionSkills[5] -= variance;
				}
				break;

			case 29:
				if (trend) {
					positionSkills[6] += variance;
				} else {
					positionSkills[6] -= variance;
				}
				break;

			case 30:
				if (trend) {
					positionSkills[7] += variance;
				} else {
					positionSkills[7] -= variance;
				}
				break;

			case 31:
				if (trend) {
					positionSkills[8] += variance;
				} else {
					positionSkills[8] -= variance;
				}
				break;

			case 32:
				if (trend) {
					positionSkills[9] += variance;
				} else {
					positionSkills[9] -= variance;
				}
				break;
			case 33:
				if (trend) {
					positionSkills[10] += variance;
				} else {
					positionSkills[10] -= variance;
				}
				break;

			case 34:
				if (trend) {
					positionSkills[11] += variance;
				} else {
					positionSkills[11] -= variance;
				}
				break;

			case 35:
				if (trend) {
					positionSkills[12] += variance;
				} else {
					positionSkills[12] -= variance;
				}
				break;
			case 36:
				if (trend) {
					positionSkills[13] += variance;
				} else {
					positionSkills[13] -= variance;
				}
				break;

			case 37:
				if (trend) {
					positionSkills[14] += variance;
				} else {
					positionSkills[14] -= variance;
				}
				break;

			case 38:
				if (trend) {
					positionSkills[15] += variance;
				} else {
					positionSkills[15] -= variance;
				}
				break;
		}
	}

	/**
	 * skillToLabel is 1-based: (52, true, 9) gives "FATIGUED +9" and (11, false, 2) gives "CROSS
	 * -2". Values below 1 or above 58, the table's length, throw.
	 */
	private String formatTrainingLabel(int skillToLabel, boolean trend, int amount) {
		String trendSign = "";
		if (trend) {
			trendSign = "+";
		} else {
			trendSign = "-";
		}
		return (skillNames[skillToLabel - 1] + " " + trendSign + amount);
	}

	/**
	 * Draws without replacement by removing each pick from a Vector copy, so the results are
	 * distinct when the input is. subsetSize must not exceed array.length; otherwise the size
	 * reaches 0 and % 0 throws ArithmeticException. The result is a new array, so the callers'
	 * preallocated arrays only supply the length.
	 */
	private byte[] pickRandomSubset(byte[] array, byte subsetSize) {
		byte[] resultSubset = new byte[subsetSize];
		Vector mappedArray = new Vector();
		for (int iter = 0; iter < array.length; ++iter) {
			mappedArray.addElement(new Integer(array[iter]));
		}
		for (int iter = 0; iter < subsetSize; ++iter) {
			int index = Math.abs(random.nextInt() % mappedArray.size());
			resultSubset[iter] = Byte.parseByte(mappedArray.elementAt(index).toString());
			mappedArray.removeElementAt(index);
		}
		return resultSubset;
	}

	/**
	 * Reads record 1 in saveGame's layout: name at 0-7, date 8-15, blood type 16-17, vitals 18-28,
	 * turns 29-30, diet and offset 31-32, ten bonuses 33-42, items 0-12 at 43-68, stats 69-119 and
	 * item 13 at 120-121. A missing record makes getRecord throw to the caller.
	 */
	public void loadSave() throws Exception {
		openStore();
		byte[] record = store.getRecord(1);
		// trim removes the zero bytes saveGame pads names with, because it strips every character
		// up to U+0020.
		playerName = new String(record, 0, 8).trim();
		String strDate = new String(record, 8, 8);
		// Turns the stored yyyymmdd back into yyyy/mm/dd, the shape that saveGame slices.
		birthDate = strDate.substring(0, 4) + "/" + strDate.substring(4, 6) + "/"
				+ strDate.substring(6, 8);
		bloodType = new String(record, 16, 2).trim();
		vitals[0] = record[18];
		// Base-100 digits: money bytes 12 and 34 give 1234.
		vitals[1] = (record[19] * 100) + record[20];
		vitals[2] = record[21];
		vitals[3] = record[22];
		vitals[4] = record[23];
		vitals[5] = (record[24] * 100) + record[25];
		// Weight 21000 comes back from 2, 10 and 0.
		vitals[6] = (record[26] * 10000) + (record[27] * 100) + record[28];
		dietMode = record[31];
		fitnessOffset = record[32];
		// Bytes read back as signed, so a stored strength bonus of -20 returns as -20.
		agilityBonus = record[33];
		strengthBonus = record[34];
		braveryBonus = record[35];
		speedBonus = record[36];
		jumpingBonus = record[37];
		influenceBonus = record[38];
		cutBonus = record[39];
		creativityBonus = record[40];
		offenseBonus = record[41];
		decisionsBonus = record[42];
		// turnCount 296 is stored as 2 and 96.
		turnCount = (record[29] * 100) + record[30];
		// Item i's owned and equipped flags sit at 43 + 2i and 44 + 2i.
		for (int i = 0; i < 26; i++) {
			int item = i / 2;
			int slot = i % 2;
			purchased[item][slot] = record[i + 43];
		}
		for (int i = 0; i < 7; i++) {
			physicalStats[i] = record[i + 69];
		}
		for (int i = 0; i < 9; i++) {
			technicalStats[i] = record[i + 76];
		}
		for (int i = 0; i < 6; i++) {
			mentalStats[i] = record[i + 85];
		}
		for (int i = 0; i < 16; i++) {
			positionSkills[i] = record[i + 91];
		}
		for (int i = 0; i < 13; i++) {
			specialSkills[i] = record[i + 107];
		}
		if (record.length > 120) { // a save without the last item holds 120 bytes
			purchased[13][0] = record[120];
			purchased[13][1] = record[121];
		}
		// Closing must come before deleting, because deleteRecordStore fails on an open store and
		// deleteSave would swallow that failure. Afterwards the career exists only in memory until
		// saveGame runs.
		closeStore();
		deleteSave();
	}

	/**
	 * Free recovery: fatigue -30, strain -2 and hurt cleared, with no floor here; clampStats lifts
	 * negatives to 0. The third entry is plain text rather than a formatted label.
	 */
	public String[] restDay() {
		String[] options = new String[3];
		vitals[0] -= 30;
		vitals[2] -= 2;
		vitals[3] = 0;
		options[0] = formatTrainingLabel(52, false, 30);
		options[1] = formatTrainingLabel(54, false, 2);
		options[2] = "cure Recovery";

		return options;
	}

	/**
	 * Costs 30 money and floors fatigue at 0 itself: money 30 and fatigue 20 leave money 0 and
	 * fatigue 0.
	 */
	public String recoverFitness() {
		String str = "";
		if (vitals[1] - 30 >= 0) {
			vitals[1] -= 30;
			vitals[0] -= 30;
			if (vitals[0] < 0) {
				vitals[0] = 0;
			}
			str = "Successful Recovery!";
			lastActionOk = true;
		} else {
			str = "No money to recover!";
			lastActionOk = false;
		}
		return str;
	}

	/**
	 * Control and fake rise while cross falls; fatigue +2 per level.
	 */
	public String[] passingWorkout() {
		String[] trainingOptions = new String[4];
		technicalStats[2] += 1 * trainingLevel;
		technicalStats[3] -= 1 * trainingLevel;
		technicalStats[8] += 1 * trainingLevel;

		vitals[0] += 2 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(10, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(11, false, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(16, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(52, true, 2 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Stamina, strength and jumping rise while agility and control fall; fatigue +3 per level.
	 */
	public String[] weightsWorkout() {
		String[] trainingOptions = new String[6];
		physicalStats[0] += 1 * trainingLevel;
		physicalStats[1] += 1 * trainingLevel;
		physicalStats[5] -= 1 * trainingLevel;
		physicalStats[6] += 1 * trainingLevel;
		technicalStats[2] -= 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(1, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(2, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(6, false, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(7, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(10, false, 1 * trainingLevel);
		trainingOptions[5] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Balance and control rise while head falls; fatigue +2 per level.
	 */
	public String[] dribblingWorkout() {
		String[] trainingOptions = new String[4];
		physicalStats[2] += 1 * trainingLevel;
		technicalStats[2] += 1 * trainingLevel;
		technicalStats[7] -= 1 * trainingLevel;
		vitals[0] += 2 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(3, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(10, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(15, false, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(52, true, 2 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Jumping and head rise while control falls; fatigue +3 per level.
	 */
	public String[] headingWorkout() {
		String[] trainingOptions = new String[4];
		physicalStats[6] += 1 * trainingLevel;
		technicalStats[2] -= 1 * trainingLevel;
		technicalStats[7] += 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(7, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(10, false, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(15, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Stamina, speed, acceleration and agility rise; shoot, fake and creativity fall. The labels
	 * follow in the same order.
	 */
	public String[] runningWorkout() {
		String[] trainingOptions = new String[8];
		physicalStats[0] += 1 * trainingLevel;
		physicalStats[3] += 1 * trainingLevel;
		physicalStats[4] += 1 * trainingLevel;
		physicalStats[5] += 1 * trainingLevel;
		technicalStats[5] -= 1 * trainingLevel;
		technicalStats[8] -= 1 * trainingLevel;
		mentalStats[2] -= 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(1, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(4, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(5, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(6, true, 1 * trainingLevel);
		trainingOptions[4] = formatTrainingLabel(13, false, 1 * trainingLevel);
		trainingOptions[5] = formatTrainingLabel(16, false, 1 * trainingLevel);
		trainingOptions[6] = formatTrainingLabel(19, false, 1 * trainingLevel);
		trainingOptions[7] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Only shoot rises, by the level, with fatigue +2 per level.
	 */
	public String[] shootWorkout() {
		String[] trainingOptions = new String[2];
		technicalStats[5] += 1 * trainingLevel;
		vitals[0] += 2 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(13, true, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(52, true, 2 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Choices 0-5 go to weights, running, dribbling, shoot, passing and heading; other values
	 * return null.
	 */
	public String[] workoutWeek(int choice) {
		String[] str = null;
		switch (choice) {
			case 0:
				str = weightsWorkout();
				break;
			case 1:
				str = runningWorkout();
				break;
			case 2:
				str = dribblingWorkout();
				break;
			case 3:
				str = shootWorkout();
				break;
			case 4:
				str = passingWorkout();
				break;
			case 5:
				str = headingWorkout();
				break;
		}
		return str;
	}

	/**
	 * The offset is -1, plus an extra -5, -8 or -1 for options 0, 1 and 2 when item 10 is
	 * equipped. Option 1 with it gives -9, which moves fatigue 38 to 29 and fitnessTier from 4 to
	 * 5. The offset is fixed at call time, so item 10 equipped later needs another call. Other
	 * options change nothing.
	 */
	public void setDiet(byte option) {
		switch (option) {
			case 0:
				fitnessOffset = (byte) (-1 + (purchased[10][1] == 1 ? -5 : 0));
				dietMode = 0;
				break;
			case 1:
				fitnessOffset = (byte) (-1 + (purchased[10][1] == 1 ? -8 : 0));
				dietMode = 1;
				break;
			case 2:
				fitnessOffset = (byte) (-1 + (purchased[10][1] == 1 ? -1 : 0));
				dietMode = 2;
				break;
		}
	}

	/**
	 * Sets every bonus to 0 and rebuilds it from the equipped items and weightTier, so bonuses
	 * from unequipped items disappear. If several items of one group are equipped, later checks
	 * overwrite earlier ones: items 1 and 3 give jumping 1 and speed 2.
	 */
	public void recalcBonuses() {
		{
			agilityBonus = 0;
			strengthBonus = 0;
			speedBonus = 0;
			jumpingBonus = 0;
			influenceBonus = 0;
			cutBonus = 0;
			creativityBonus = 0;
			offenseBonus = 0;
			decisionsBonus = 0;
			braveryBonus = 0;
			if (purchased[0][1] == 1) {
				speedBonus = 1;
			}
			if (purchased[1][1] == 1) {
				jumpingBonus = 1;
			}
			if (purchased[2][1] == 1) {
				jumpingBonus = 1;
				speedBonus = 1;
			}
			if (purchased[3][1] == 1) {
				speedBonus = 2;
			}
			if (purchased[4][1] == 1) {
				braveryBonus = 1;
			}
			if (purchased[5][1] == 1) {
				influenceBonus = 1;
			}
			if (purchased[6][1] == 1) {
				braveryBonus = 1;
				influenceBonus = 1;
			}
			if (purchased[7][1] == 1) {
				braveryBonus = 1;
				influenceBonus = 2;
			}
			// Items 8 and 9 give cut +1 each and +2 together; each check looks at the other item,
			// so their order does not matter.
			if (purchased[8][1] == 1) {
				cutBonus = (byte) ((purchased[9][1] == 1) ? 2 : 1);
			}
			if (purchased[9][1] == 1) {
				cutBonus = (byte) ((purchased[8][1] == 1) ? 2 : 1);
			}
			if (purchased[11][1] == 1) {
				creativityBonus = 1;
			}
			if (purchased[12][1] == 1) {
				offenseBonus = 1;
			}
			if (purchased[13][1] == 1) {
				decisionsBonus = 1;
			}
			// Strength and agility come only from weight: tier 1 gives strength +10 and agility
			// -10, tier -2 gives strength -20 and agility +20, and tier 0 leaves both at 0.
			switch (weightTier()) {
				case -2:
					strengthBonus = -20;
					agilityBonus = 20;
					break;
				case -1:
					strengthBonus = -10;
					agilityBonus = 10;
					break;
				case 1:
					agilityBonus = -10;
					strengthBonus = 10;
					break;
				case 2:
					agilityBonus = -20;
					strengthBonus = 20;
					break;
			}
		}
	}

	/**
	 * itemIdx is 0-13, with prices 50, 60, 100, 120, 60, 60, 100, 120, 50, 60, 80, 50, 60 and 50,
	 * and money may fall to exactly 0. An owned item returns the second message without charging.
	 * Items 10-13 are equipped on purchase; the others need equipItem. An index outside 0-13
	 * returns an empty string.
	 */
	public String buyItem(int itemIdx) {
		String[] status = new String[] { "Transaction Complete!", "The goods have been bought!",
				"Insuffienct Funds!" };
		String str = "";
		// Each item has two bytes in the matrix: [0] bought, [1] in use.
		switch (itemIdx + 1) {
			case 1:
				if ((vitals[1] - 50) >= 0) {
					if (purchased[0][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 50;
						purchased[0][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 2:
				if ((vitals[1] - 60) >= 0) {
					if (purchased[1][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 60;
						purchased[1][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 3:
				if ((vitals[1] - 100) >= 0) {
					if (purchased[2][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 100;
						purchased[2][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 4:
				if ((vitals[1] - 120) >= 0) {
					if (purchased[3][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 120;
						purchased[3][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 5:
				if ((vitals[1] - 60) >= 0) {
					if (purchased[4][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 60;
						purchased[4][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 6:
				if ((vitals[1] - 60) >= 0) {
					if (purchased[5][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 60;
						purchased[5][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 7:
				if ((vitals[1] - 100) >= 0) {
					if (purchased[6][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 100;
						purchased[6][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 8:
				if ((vitals[1] - 120) >= 0) {
					if (purchased[7][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 120;
						purchased[7][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 9:
				if ((vitals[1] - 50) >= 0) {
					if (purchased[8][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 50;
						purchased[8][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 10:
				if ((vitals[1] - 60) >= 0) {
					if (purchased[9][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 60;
						purchased[9][0] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 11:
				if ((vitals[1] - 80) >= 0) {
					if (purchased[10][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 80;
						purchased[10][0] = 1;
						purchased[10][1] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 12:
				if ((vitals[1] - 50) >= 0) {
					if (purchased[11][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 50;
						purchased[11][0] = 1;
						purchased[11][1] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 13:
				if ((vitals[1] - 60) >= 0) {
					if (purchased[12][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 60;
						purchased[12][0] = 1;
						purchased[12][1] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
			case 14:
				if ((vitals[1] - 50) >= 0) {
					if (purchased[13][0] == 1) {
						str = status[1];
					} else {
						vitals[1] -= 50;
						purchased[13][0] = 1;
						purchased[13][1] = 1;
						str = status[0];
					}
				} else {
					str = status[2];
				}
				break;
		}
		// Compared by text: only the completed-purchase message counts as success.
		if (str.equals(status[0])) {
			lastActionOk = true;
		} else {
			lastActionOk = false;
		}
		return str;
	}

	/**
	 * Cases 1, 3, 4, 6, 9 and 13 set their own special-skill flag. Cases 2, 5, 7, 8, 10, 11 and 12
	 * only set eventId and leave the flag unchanged. A true result means the condition held on
	 * this call.
	 */
	public boolean checkAchievement(int achievementIdx) {
		boolean newAchievement = false;
		switch (achievementIdx) {
			case 1:
				if (specialSkills[0] == 0
						&& mentalStats[4] == 120) {
					specialSkills[0] = 1;
					newAchievement = true;
				}
				break;
			case 2:
				// Both this case and case 3 need flags 1 and 2 still clear.
				if (specialSkills[1] == 0
						&& specialSkills[2] == 0
						&& technicalStats[2] >= 100) // Control>=100
				{
					eventId = 1;

					newAchievement = true;
				}
				break;
			case 3:
				if (specialSkills[2] == 0
						&& specialSkills[1] == 0
						&& technicalStats[7] >= 100)// heading>=100
				{
					specialSkills[2] = 1;
					newAchievement = true;
				}
				break;
			case 4:
				if (specialSkills[3] == 0 && mentalStats[0] >= 70 // React>=70
						&& mentalStats[2] >= 70 // Creativity>=70
						&& mentalStats[3] >= 70 // Decision Making>=70
						&& mentalStats[5] >= 70)// Positioning>=70
				{
					specialSkills[3] = 1;
					newAchievement = true;
				}
				break;
			case 5:
				// Timed cases fire only at three turns 48 apart, one per ex step; by clampStats'
				// formula, 296, 344 and 392 fall at ages 16, 17 and 18.
				if ((turnCount == 296 || turnCount == 344 || turnCount == 392)
						&& specialSkills[4] == 0
						&& ((positionSkills[12] >= 100) || (positionSkills[13] >= 100) ||
								(positionSkills[14] >= 100) || (positionSkills[15] >= 100))) {
					eventId = 4;
					newAchievement = true;
				}
				break;
			case 6:
				if (specialSkills[5] == 0
						&& (technicalStats[5] >= 100)
						&& ((positionSkills[12] >= 80) || (positionSkills[13] >= 80) ||
								(positionSkills[14] >= 80) || (positionSkills[15] >= 80))) {
					specialSkills[5] = 1;
					newAchievement = true;
				}
				break;
			case 7:
				if ((turnCount == 300 || turnCount == 348 || turnCount == 396)
						&& specialSkills[6] == 0
						&& (mentalStats[2] >= 90)
						&& (mentalStats[3] >= 90)
						&& (mentalStats[4] >= 90)
						&& (mentalStats[5] >= 90))
				{
					eventId = 6;
					newAchievement = true;
				}

				break;
			case 8:
				if ((turnCount == 320 || turnCount == 368 || turnCount == 416)
						&& specialSkills[7] == 0
						&& (mentalStats[1] >= 90)
						&& (mentalStats[3] >= 90)
						&& (mentalStats[4] >= 90)
						&& (mentalStats[5] >= 90)) {
					eventId = 7;
					newAchievement = true;
				}
				break;
			case 9:
				if ((turnCount == 312 || turnCount == 360 || turnCount == 408)
						&& specialSkills[8] == 0
						&& (physicalStats[5] >= 100)
						&& (technicalStats[8] >= 100)
						&& (mentalStats[0] >= 100)) {
					specialSkills[8] = 1;
					newAchievement = true;
				}
				break;
			case 10:
				if ((turnCount == 316 || turnCount == 364 || turnCount == 412)
						&& specialSkills[9] == 0
						&& (technicalStats[5] >= 100)
						&& (technicalStats[8] >= 100)
						&& (mentalStats[3] >= 100)) {
					eventId = 9;
					newAchievement = true;
				}
				break;
			case 11:
				if ((turnCount == 324 || turnCount == 372 || turnCount == 420)
						&& specialSkills[10] == 0
						&& (physicalStats[5] >= 80)
						&& (technicalStats[0] >= 80)
						&& (technicalStats[2] >= 80)
						&& (technicalStats[8] >= 80)
						&& (mentalStats[3] >= 80)) {
					eventId = 10;
					newAchievement = true;
				}
				break;
			case 12:
				if ((turnCount == 328 || turnCount == 376 || turnCount == 424)
						&& specialSkills[11] == 0
						&& (physicalStats[2] >= 120)
						&& (technicalStats[5] >= 100)
						&& (mentalStats[1] >= 100)
						&& (mentalStats[3] >= 100)) {
					eventId = 11;
					newAchievement = true;
				}
				break;
			case 13:
				if (specialSkills[12] == 0
						&& (technicalStats[1] >= 100)
						&& (technicalStats[4] >= 100)
						&& (mentalStats[0] >= 100)) {
					specialSkills[12] = 1;
					newAchievement = true;
				}
				break;
		}
		return newAchievement;

	}

	/**
	 * Runs exactly the cases that set their own flags and ignores their results; the eventId cases
	 * are not included.
	 */
	public void checkAllAchievements() {
		int[] achievements = new int[] { 1, 3, 4, 6, 9, 13 };
		for (int iter = 0; iter < achievements.length; ++iter) {
			checkAchievement(achievements[iter]);
		}
	}

	/**
	 * Costs 50 money for +200 g of weight, fatigue -20 and strain -10. The decreases are not
	 * floored here.
	 */
	public String eatMeal() {
		String str = "";
		if (vitals[1] - 50 >= 0) {
			vitals[1] -= 50;
			vitals[6] += 200;
			vitals[0] -= 20;
			vitals[2] -= 10;
			str = "I'm full!";
			lastActionOk = true;
		} else {
			str = "No money for food!";
			lastActionOk = false;
		}
		return str;
	}

	/**
	 * Ideal weight is (height - 800) * 70 grams. Within 10% of it is tier 0, 10-20% away is -1 or
	 * +1, and beyond that is -2 or +2. Boundaries go to the later check: for height 1100 (ideal
	 * 21000), 18900 gives 0 and 16800 gives -1.
	 */
	private int weightTier() {
		int score = 0;
		int idealWeight = (vitals[5] - 800) * 70;
		if (vitals[6] <= idealWeight - (idealWeight / 5)) {
			score = -2;
		}
		if ((vitals[6] >= idealWeight - (idealWeight / 5))
				&& (vitals[6] <= idealWeight - (idealWeight / 10))) {
			score = -1;
		}
		if ((vitals[6] >= idealWeight - (idealWeight / 10))
				&& (vitals[6] <= idealWeight + (idealWeight / 10))) {
			score = 0;
		}
		if ((vitals[6] >= idealWeight + (idealWeight / 10))
				&& (vitals[6] <= idealWeight + (idealWeight / 5))) {
			score = 1;
		}
		if (vitals[6] >= idealWeight + (idealWeight / 5)) {
			score = 2;
		}
		return score;
	}

	/**
	 * Stamina falls while creativity and decisions rise; fatigue +3 per level.
	 */
	public String[] studyWeek() {
		String[] trainingOptions = new String[4];
		physicalStats[0] -= 1 * trainingLevel;
		mentalStats[2] += 1 * trainingLevel;
		mentalStats[3] += 1 * trainingLevel;
		vitals[0] += 3 * trainingLevel;
		trainingOptions[0] = formatTrainingLabel(1, false, 1 * trainingLevel);
		trainingOptions[1] = formatTrainingLabel(19, true, 1 * trainingLevel);
		trainingOptions[2] = formatTrainingLabel(20, true, 1 * trainingLevel);
		trainingOptions[3] = formatTrainingLabel(52, true, 3 * trainingLevel);
		return trainingOptions;
	}

	/**
	 * Builds the record in loadSave's layout and stores it as record 1, replacing the record when
	 * hasSave finds one and adding it otherwise. birthDate must be ten characters with its digits
	 * at positions 0-3, 5-6 and 8-9, or substring throws before anything is stored.
	 */
	public void saveGame() throws Exception {
		ByteArrayOutputStream saveStream = new ByteArrayOutputStream();
		byte[] internalPlayerName = new byte[8];
		byte[] internalDate = new byte[8];
		byte[] internalBloodType = new byte[2];
		int idx = 0;
		String date = this.birthDate.substring(0, 4) + this.birthDate.substring(5, 7)
				+ this.birthDate.substring(8, 10);
		// Name, date and blood type are cut or zero-padded to 8, 8 and 2 bytes taken from getBytes
		// in the default encoding.
		for (idx = 0; idx < internalPlayerName.length; idx++) {
			if (idx < playerName.getBytes().length) {
				internalPlayerName[idx] = playerName.getBytes()[idx];
			}
			saveStream.write(internalPlayerName[idx]);
		}
		for (idx = 0; idx < internalDate.length; idx++) {
			if (idx < date.getBytes().length) {
				internalDate[idx] = date.getBytes()[idx];
			}
			saveStream.write(internalDate[idx]);
		}
		for (idx = 0; idx < internalBloodType.length; idx++) {
			if (idx < bloodType.getBytes().length) {
				internalBloodType[idx] = bloodType.getBytes()[idx];
			}
			saveStream.write(internalBloodType[idx]);
		}
		// write(int) keeps only the low 8 bits, so splitting money, height, weight and turns into
		// base-100 digits keeps each part in byte range.
		saveStream.write(vitals[0]);
		saveStream.write(vitals[1] / 100);
		saveStream.write(vitals[1] % 100);
		saveStream.write(vitals[2]);
		saveStream.write(vitals[3]);
		saveStream.write(vitals[4]);
		saveStream.write(vitals[5] / 100);
		saveStream.write(vitals[5] % 100);
		saveStream.write(vitals[6] / 10000); // six-digit value stored in three parts
		// Middle digits: 21000 gives 210 - 200 = 10.
		saveStream.write((vitals[6] / 100) - ((vitals[6] / 10000) * 100));
		saveStream.write(vitals[6] % 100);
		saveStream.write(turnCount / 100);
		saveStream.write(turnCount % 100);
		saveStream.write(dietMode);
		saveStream.write(fitnessOffset);
		saveStream.write(agilityBonus);
		saveStream.write(strengthBonus);
		saveStream.write(braveryBonus);
		saveStream.write(speedBonus);
		saveStream.write(jumpingBonus);
		saveStream.write(influenceBonus);
		saveStream.write(cutBonus);
		saveStream.write(creativityBonus);
		saveStream.write(offenseBonus);
		saveStream.write(decisionsBonus);
		// Items 0-12 only; item 13 follows the stats, so the first 120 bytes keep their positions.
		for (idx = 0; idx < 13; idx++) {
			for (int infoIdx = 0; infoIdx < 2; infoIdx++) {
				saveStream.write(purchased[idx][infoIdx]);
			}
		}
		for (idx = 0; idx < 7; idx++) {
			saveStream.write(physicalStats[idx]);
		}
		for (idx = 0; idx < 9; idx++) {
			saveStream.write(technicalStats[idx]);
		}
		for (idx = 0; idx < 6; idx++) {
			saveStream.write(mentalStats[idx]);
		}
		for (idx = 0; idx < 16; idx++) {
			saveStream.write(positionSkills[idx]);
		}
		for (idx = 0; idx < 13; idx++) {
			saveStream.write(specialSkills[idx]);
		}
		saveStream.write(purchased[13][0]); // the last item, after the 120 bytes of the rest
		saveStream.write(purchased[13][1]);
		openStore();
		try {
			// addRecord on an empty store gives ID 1, the ID that loadSave and hasSave read.
			if (hasSave()) {
				openStore(); // hasSave closed it
				store.setRecord(1, saveStream.toByteArray(), 0, saveStream.toByteArray().length);
			} else {
				openStore(); // hasSave closed it
				store.addRecord(saveStream.toByteArray(), 0, saveStream.toByteArray().length);
			}
			saveStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			closeStore();
		}
	}

}
