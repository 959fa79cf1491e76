package com.privanex.stunslam;

import com.privanex.stunslam.compat.Compat;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loader-agnostic core. Holds the toggle, combo and cooldown state. All
 * version-specific work is delegated to {@link Compat}.
 */
public final class StunSlamCore {

	public static final String MOD_ID = "stunslam";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final String KEY_NAME = "key.stunslam.toggle";
	/** Legacy category string id. */
	public static final String LEGACY_CATEGORY = "category.stunslam.general";
	/** Category name within our own mod namespace. */
	public static final String CATEGORY_PATH = "general";
	public static final String DEFAULT_KEY = "key.keyboard.j";

	/** Ticks to wait after a full axe+mace combo before another can start. */
	public static final int COMBO_COOLDOWN_TICKS = 10;

	private static boolean enabled = false;
	private static boolean performing = false;
	private static int cooldown = 0;

	private StunSlamCore() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isPerforming() {
		return performing;
	}

	public static boolean isOnCooldown() {
		return cooldown > 0;
	}

	/** Flip the active state and announce it in the action bar. */
	public static void toggle(Minecraft client) {
		// The flag flips even with no player present; only the action-bar notice needs one.
		enabled = !enabled;
		LocalPlayer player = client.player;
		if (player != null) {
			var state = enabled
					? Component.literal("ON").withStyle(ChatFormatting.GREEN)
					: Component.literal("OFF").withStyle(ChatFormatting.RED);
			Compat.showOverlayMessage(player, Component.literal("StunSlam: ").append(state));
		}
		LOGGER.info("StunSlam toggled: {}", enabled);
	}

	/** Count down the post-combo cooldown (called once per client tick). */
	public static void onClientTick() {
		// The cooldown never drops below zero. After a combo sets it to 10, it reaches 0 ten ticks
		// later and the next attack may combo again.
		if (cooldown > 0) cooldown--;
	}

	/**
	 * Try to intercept a left-click attack. Returns true when the vanilla
	 * attack should be cancelled in favor of the combo.
	 */
	public static boolean onAttack(Entity target) {
		// While performing is true, any attack call reached during the combo falls through to
		// vanilla instead of nesting another combo.
		if (!enabled || performing || cooldown > 0) return false;
		if (!(target instanceof LivingEntity)) {
			// Only fire on living entities.
			return false;
		}

		try {
			performStunSlam(target);
		} catch (Throwable t) {
			LOGGER.error("StunSlam combo failed", t);
		}
		// This returns true whenever the guards pass, even if the combo stopped early for missing
		// items or threw, so that click never reaches the vanilla attack.
		return true;
	}

	/**
	 * Run the axe -> swing -> mace -> swing combo against {@code target},
	 * then switch back to the player's original slot.
	 */
	public static void performStunSlam(Entity target) {
		Minecraft client = Minecraft.getInstance();
		LocalPlayer player = client.player;
		ClientPacketListener connection = client.getConnection();
		MultiPlayerGameMode gameMode = client.gameMode;
		// Outside a world one of these is null, so return before touching the performing flag or
		// the cooldown.
		if (player == null || connection == null || gameMode == null) return;

		Inventory inventory = player.getInventory();
		int axeSlot = findHotbarSlot(inventory, true);
		int maceSlot = findHotbarSlot(inventory, false);
		if (axeSlot < 0 || maceSlot < 0) {
			String missing = (axeSlot < 0 && maceSlot < 0) ? "no axe and no mace"
					: (axeSlot < 0) ? "no axe" : "no mace";
			Compat.showOverlayMessage(player,
					Component.literal("StunSlam: " + missing + " in your hotbar")
							.withStyle(ChatFormatting.RED));
			return;
		}

		// Read before any slot change so the restore goes back to the player's own choice. A value
		// of -1 means no accessor was found.
		int original = Compat.getSelectedSlot(inventory);
		if (original < 0) {
			Compat.showOverlayMessage(player,
					Component.literal("StunSlam: unsupported game version (hotbar slot access)")
							.withStyle(ChatFormatting.RED));
			return;
		}

		// Set before the first attack so the guard in onAttack sees it. The finally block clears
		// it and starts the cooldown even if an attack throws.
		performing = true;
		try {
			// Hit 1 — axe.
			selectSlot(inventory, connection, axeSlot);
			gameMode.attack(player, target);
			Compat.swingAttack(player);

			// Hit 2 — mace.
			selectSlot(inventory, connection, maceSlot);
			gameMode.attack(player, target);
			Compat.swingAttack(player);

			// Restore the player's original slot.
			selectSlot(inventory, connection, original);
		} finally {
			performing = false;
			cooldown = COMBO_COOLDOWN_TICKS;
		}
	}

	/** Move the selected hotbar slot locally and tell the server. */
	private static void selectSlot(Inventory inventory, ClientPacketListener connection, int slot) {
		// The local change and the packet precede each attack so the server resolves the hit with
		// the item just selected.
		Compat.setSelectedSlot(inventory, slot);
		connection.send(
				new ServerboundSetCarriedItemPacket(slot));
	}

	/**
	 * First hotbar index (0–8) holding an axe when {@code axe} is true, or the
	 * mace when false; -1 if none found. Axes are matched by the
	 * {@code #minecraft:axes} tag; the mace is matched by item.
	 */
	private static int findHotbarSlot(Inventory inventory, boolean axe) {
		// Only hotbar indices 0-8 are scanned, and the first match wins.
		for (int i = 0; i < 9; i++) {
			ItemStack stack = inventory.getItem(i);
			if (stack.isEmpty()) continue;
			if (axe ? stack.is(ItemTags.AXES) : stack.getItem() == Items.MACE) {
				return i;
			}
		}
		return -1;
	}
}
