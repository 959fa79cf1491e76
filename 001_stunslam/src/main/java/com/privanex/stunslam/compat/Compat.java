package com.privanex.stunslam.compat;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version-dependent APIs are isolated here. The rest of the mod calls only
 * these methods. Reflection is resolved lazily and fails soft instead of hard.
 */
public final class Compat {

	private static final Logger LOGGER = LoggerFactory.getLogger("stunslam-compat");

	// ---------------------------------------------------------------- 1) keys

	/** Registered lazily and reused for every key. */
	private static Object keyCategory;

	/**
	 * Build a {@link KeyMapping}, working on both old and new constructors.
	 *
	 * <p>The default key is resolved from {@code defaultKeyName} at runtime via
	 * {@link InputConstants#getKey(String)}. {@link GLFW#GLFW_KEY_J} is only used if
	 * name resolution itself fails.
	 */
	public static KeyMapping createKeyMapping(String name, String defaultKeyName,
			String modId, String categoryPath, String legacyCategory) {
		InputConstants.Type type;
		int code;
		try {
			InputConstants.Key key = InputConstants.getKey(defaultKeyName);
			type = key.getType();
			code = key.getValue();
		} catch (Throwable t) {
			LOGGER.warn("Could not resolve default key '{}' by name, falling back to GLFW code: {}", defaultKeyName, t.toString());
			// The fallback type and code feed both constructor attempts below, just as a resolved
			// key would.
			type = keyboardType();
			code = GLFW.GLFW_KEY_J;
		}

		// Legacy: (String name, InputConstants.Type, int keyCode, String categoryId)
		try {
			// The legacy signature is tried first. Only its absence falls through; any other
			// reflective failure aborts with IllegalStateException.
			Constructor<KeyMapping> legacy = KeyMapping.class.getConstructor(
					String.class, InputConstants.Type.class, int.class, String.class);
			return legacy.newInstance(name, type, code, legacyCategory);
		} catch (NoSuchMethodException ignored) {
			// Fall through to the category-object signature.
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to create key mapping (legacy constructor)", e);
		}

		// Modern: (String name, InputConstants.Type, int keyCode, KeyMapping.Category)
		try {
			Class<?> categoryClass = Class.forName("net.minecraft.client.KeyMapping$Category");
			Object category = getOrRegisterCategory(categoryClass, modId, categoryPath);
			Constructor<KeyMapping> modern = KeyMapping.class.getConstructor(
					String.class, InputConstants.Type.class, int.class, categoryClass);
			return modern.newInstance(name, type, code, category);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to create key mapping (1.21.9+ constructor)", e);
		}
	}

	/**
	 * The keyboard input type enum constant, by name. Probes {@code KEYSYM}
	 * and {@code KEYBOARD} at runtime and fails only if neither exists.
	 */
	private static InputConstants.Type keyboardType() {
		// Either constant name is accepted, and the first one valueOf finds wins.
		for (String candidate : new String[] {"KEYSYM", "KEYBOARD"}) {
			try {
				return InputConstants.Type.valueOf(candidate);
			} catch (IllegalArgumentException ignored) {
				// Try the next candidate.
			}
		}
		throw new IllegalStateException("No keyboard InputConstants.Type constant found");
	}

	/** Register (or reuse) our own key category, falling back to a vanilla one. */
	private static synchronized Object getOrRegisterCategory(Class<?> categoryClass, String modId, String path)
			throws ReflectiveOperationException {
		// Synchronized and cached so every key shares one category and register() runs at most
		// once.
		if (keyCategory != null) return keyCategory;
		try {
			// Pick the static single-argument register() that does not take a String.
			Method register = null;
			for (Method m : categoryClass.getMethods()) {
				// Skipping the String overload leaves the one taking the id type, whose class is
				// then used to build the id.
				if (m.getName().equals("register") && Modifier.isStatic(m.getModifiers())
						&& m.getParameterCount() == 1 && m.getParameterTypes()[0] != String.class) {
					register = m;
					break;
				}
			}
			if (register == null) throw new NoSuchMethodException("KeyMapping.Category.register(id)");
			Class<?> idClass = register.getParameterTypes()[0]; // Identifier / ResourceLocation
			Object id = idClass.getMethod("fromNamespaceAndPath", String.class, String.class)
					.invoke(null, modId, path);
			keyCategory = register.invoke(null, id);
		} catch (Throwable t) {
			// Reuse the vanilla MISC category instead.
			LOGGER.warn("Could not register custom key category, falling back to vanilla MISC: {}", t.toString());
			// The fallback is cached as well, so a failed registration is not retried. If MISC is
			// also missing, the exception propagates and createKeyMapping wraps it in
			// IllegalStateException.
			keyCategory = categoryClass.getField("MISC").get(null);
		}
		return keyCategory;
	}

	// --------------------------------------------------------------- 2) swing

	private static synchronized void resolveSwing() {
		if (swingResolved) return;
		// The flag is set before probing so a failed lookup is not repeated on every swing. If all
		// fields stay null, swings do nothing.
		swingResolved = true;
		try {
			// Legacy: LocalPlayer.swing(InteractionHand)
			swingLegacy = LocalPlayer.class.getMethod("swing", InteractionHand.class);
		} catch (NoSuchMethodException e) {
			try {
				// Modern: LocalPlayer.swing(InteractionHand, SwingAnimation, boolean)
				Class<?> anim = Class.forName("net.minecraft.world.item.component.SwingAnimation");
				// DEFAULT is fetched before the method lookup, so swingModern is only ever set
				// with swingDefaultAnim already non-null.
				swingDefaultAnim = anim.getField("DEFAULT").get(null);
				swingModern = LocalPlayer.class.getMethod("swing",
						InteractionHand.class, anim, boolean.class);
			} catch (Throwable t) {
				LOGGER.warn("Arm swing unavailable on this version: {}", t.toString());
			}
			// The packet is only looked up when the legacy swing is absent, so the legacy path
			// never sends it.
			try {
				// Resolve the punch packet so swingAttack() can send it explicitly.
				punchPacket = Class.forName("net.minecraft.network.protocol.game.ServerboundPunchPacket")
						.getField("INSTANCE").get(null);
			} catch (Throwable ignored) {
				// No such packet on this version.
			}
		}
	}

	/**
	 * These fields have no initializers, so declaring them after the methods that use them has no
	 * effect on startup.
	 */
	private static Method swingLegacy;
	private static Method swingModern;
	private static Object swingDefaultAnim;
	/** Resolved ServerboundPunchPacket.INSTANCE where it exists, else null. */
	private static Object punchPacket;
	/** Set once resolution has run; null fields then mean "unavailable". */
	private static boolean swingResolved;

	/** Swing the main hand for an attack. */
	public static void swingAttack(LocalPlayer player) {
		resolveSwing();
		try {
			if (swingLegacy != null) {
				swingLegacy.invoke(player, InteractionHand.MAIN_HAND);
			} else if (swingModern != null) {
				swingModern.invoke(player, InteractionHand.MAIN_HAND, swingDefaultAnim, false);
				// With the modern swing, send the punch packet ourselves.
				if (punchPacket != null && player.connection != null) {
					// The packet is sent only when the modern swing succeeded, since a throwing
					// invoke skips to the catch.
					player.connection.send((Packet<?>) punchPacket);
				}
			}
		} catch (Throwable ignored) {
			// Cosmetic only.
		}
	}

	/** Swing a specific hand. */
	public static void swingUse(LocalPlayer player, InteractionHand hand) {
		resolveSwing();
		try {
			if (swingLegacy != null) {
				swingLegacy.invoke(player, hand);
			} else if (swingModern != null) {
				swingModern.invoke(player, hand, swingDefaultAnim, false);
			}
		} catch (Throwable ignored) {
		}
	}

	// ------------------------------------------------------------ 3) message

	private static synchronized void resolveMessage() {
		if (messageResolved) return;
		// The flag is set first so a version without either method is probed only once.
		messageResolved = true;
		try {
			// LocalPlayer.displayClientMessage(Component, true) -> action bar
			displayClientMessage = LocalPlayer.class.getMethod("displayClientMessage",
					Component.class, boolean.class);
		} catch (NoSuchMethodException e) {
			try {
				// Separate action-bar sender
				sendOverlayMessage = LocalPlayer.class.getMethod("sendOverlayMessage", Component.class);
			} catch (NoSuchMethodException ex) {
				LOGGER.warn("No action-bar message method found on this version");
			}
		}
	}

	private static Method displayClientMessage;
	private static Method sendOverlayMessage;
	/** Set once resolution has run; null fields then mean "unavailable". */
	private static boolean messageResolved;

	/** Show a component in the action bar (above the hotbar). */
	public static void showOverlayMessage(LocalPlayer player, Component message) {
		resolveMessage();
		try {
			// displayClientMessage is preferred. sendOverlayMessage is only probed when it is
			// absent, so at most one of the two is non-null.
			if (displayClientMessage != null) {
				displayClientMessage.invoke(player, message, true);
			} else if (sendOverlayMessage != null) {
				sendOverlayMessage.invoke(player, message);
			}
		} catch (Throwable ignored) {
		}
	}

	// ------------------------------------------------------- 4) selected slot

	private static synchronized void resolveSlot() {
		if (slotResolved) return;
		slotResolved = true;
		try {
			// Getter/setter accessors
			getSelectedSlot = Inventory.class.getMethod("getSelectedSlot");
			setSelectedSlot = Inventory.class.getMethod("setSelectedSlot", int.class);
		} catch (NoSuchMethodException e) {
			try {
				// Public field int Inventory.selected
				selectedField = Inventory.class.getField("selected");
			} catch (NoSuchFieldException ex) {
				LOGGER.warn("No selected-slot accessor found on this version");
			}
		}
	}

	private static Method getSelectedSlot;
	private static Method setSelectedSlot;
	private static Field selectedField;
	/** Set once resolution has run; null fields then mean "unavailable". */
	private static boolean slotResolved;

	/** Currently selected hotbar slot, or -1 if the accessor is unavailable. */
	public static int getSelectedSlot(Inventory inventory) {
		resolveSlot();
		try {
			// The sentinel -1 covers both a missing accessor and one that throws. Callers must
			// check for it before using the slot.
			if (getSelectedSlot != null) return (int) getSelectedSlot.invoke(inventory);
			if (selectedField != null) return selectedField.getInt(inventory);
		} catch (Throwable ignored) {
		}
		return -1;
	}

	/** Set the selected hotbar slot locally; returns true if it stuck. */
	public static boolean setSelectedSlot(Inventory inventory, int slot) {
		// This returns false only when no accessor exists or the write throws. A true result does
		// not by itself tell the server anything.
		resolveSlot();
		try {
			if (setSelectedSlot != null) {
				setSelectedSlot.invoke(inventory, slot);
				return true;
			}
			if (selectedField != null) {
				selectedField.setInt(inventory, slot);
				return true;
			}
		} catch (Throwable ignored) {
		}
		return false;
	}

	private Compat() {}
}
