package net.beltarix.clicking;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.beltarix.BeltaRixMod;
import net.beltarix.config.BeltaRixConfig;
import net.beltarix.gui.BeltaRixScreen;
import net.beltarix.keybinds.ModKeybinds;

import org.lwjgl.glfw.GLFW;

/**
 * Core macro controller.
 *
 * Timed clicking calls the game mode directly to attack, break, use or
 * interact with whatever is under the crosshair, at the configured CPS.
 *
 * Hold mode is layered on top by keeping the attack or use key pressed
 * ({@link KeyMapping} down state).
 *
 * Everything in this class runs on the client only.
 */
@Mod.EventBusSubscriber(modid = BeltaRixMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class BeltaRixController {

    /** Debounce window for toggle keys, to prevent a single press toggling repeatedly. */
    private static final long TOGGLE_DEBOUNCE_NANOS = 250_000_000L; // 0.25 s

    // Enabled flags (true = this macro is "on").
    private static boolean leftEnabled = false;
    /**
     * After any toggle, leftEnabled and holdLeft are never both true, and the same holds for
     * rightEnabled and holdRight. handleToggleInputs is the only place that changes these flags.
     */
    private static boolean rightEnabled = false;
    private static boolean holdLeft = false;
    private static boolean holdRight = false;

    // Per-toggle debounce timestamps.
    private static long lastLeftToggle = 0L;
    private static long lastRightToggle = 0L;
    private static long lastHoldLeftToggle = 0L;
    private static long lastHoldRightToggle = 0L;

    // Per-side click timing (nanoseconds of the last triggered click).
    private static long lastLeftClick = 0L;
    /**
     * Zero means "no schedule yet". The next click fires at once and starts timing from that
     * moment.
     */
    private static long lastRightClick = 0L;

    // Edge-detection for toggle keys so we trigger only on press, not hold.
    private static boolean leftHeld = false;
    /**
     * The previous tick's key state, used to detect up-to-down edges.
     */
    private static boolean rightHeld = false;
    private static boolean holdLeftHeld = false;
    private static boolean holdRightHeld = false;

    private BeltaRixController() {
    }

    public static boolean isLeftEnabled() {
        return leftEnabled;
    }

    public static boolean isRightEnabled() {
        return rightEnabled;
    }

    public static boolean isHoldLeft() {
        return holdLeft;
    }

    public static boolean isHoldRight() {
        return holdRight;
    }

    // ---------------------------------------------------------------------
    // Tick logic
    // ---------------------------------------------------------------------

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires at both START and END of a tick. Filtering to END makes the macros
        // run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();

        // Never act while a screen is open, without a world/player,
        // or while the game is paused.
        if (mc.f_91080_ != null || mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        if (mc.m_91104_()) {
            return;
        }

        // Toggles run first so that hold and rapid fire act on this tick's flags. A hold enabled
        // now presses its key in this same tick.
        handleToggleInputs(mc);
        handleHoldKey(mc);
        handleRapidFire(mc);
    }

    // ---------------------------------------------------------------------
    // Toggle detection (debounced, edge-triggered)
    // ---------------------------------------------------------------------

    private static void handleToggleInputs(Minecraft mc) {
        // A single timestamp is shared by all four toggle checks in this tick.
        long now = System.nanoTime();

        // Left toggle.
        boolean leftDown = ModKeybinds.TOGGLE_LEFT.m_90857_();
        // Fires only on an up-to-down edge, and only when more than 0.25 s has passed since the
        // last accepted left toggle.
        if (leftDown && !leftHeld && (now - lastLeftToggle) > TOGGLE_DEBOUNCE_NANOS) {
            leftEnabled = !leftEnabled;
            lastLeftToggle = now;
            if (leftEnabled && holdLeft) {
                // Hold Left Click and Left Click are mutually exclusive: disabling hold
                // re-syncs the real attack key so the player isn't left "holding".
                holdLeft = false;
                syncAttackKey(mc);
            }
            playToggleSound(leftEnabled);
        }
        // Updated even when the debounce rejects the press. Otherwise a key held through the
        // window would toggle once the window expired.
        leftHeld = leftDown;

        // Right toggle.
        boolean rightDown = ModKeybinds.TOGGLE_RIGHT.m_90857_();
        if (rightDown && !rightHeld && (now - lastRightToggle) > TOGGLE_DEBOUNCE_NANOS) {
            rightEnabled = !rightEnabled;
            lastRightToggle = now;
            if (rightEnabled && holdRight) {
                // Same exclusivity for the use key.
                holdRight = false;
                syncUseKey(mc);
            }
            playToggleSound(rightEnabled);
        }
        rightHeld = rightDown;

        // Hold left toggle.
        boolean holdLeftDown = ModKeybinds.HOLD_LEFT.m_90857_();
        if (holdLeftDown && !holdLeftHeld && (now - lastHoldLeftToggle) > TOGGLE_DEBOUNCE_NANOS) {
            holdLeft = !holdLeft;
            lastHoldLeftToggle = now;
            if (holdLeft && leftEnabled) {
                // Holding attack and ticking left-click are mutually exclusive.
                leftEnabled = false;
            }
            // The sync runs on both enable and disable. On disable, the attack key is released
            // unless the left mouse button is physically down.
            playToggleSound(holdLeft);
            // Enabling/disabling hold changes what the attack key should read, so
            // immediately re-sync the real key state.
            syncAttackKey(mc);
        }
        holdLeftHeld = holdLeftDown;

        // Hold right toggle.
        boolean holdRightDown = ModKeybinds.HOLD_RIGHT.m_90857_();
        if (holdRightDown && !holdRightHeld && (now - lastHoldRightToggle) > TOGGLE_DEBOUNCE_NANOS) {
            holdRight = !holdRight;
            lastHoldRightToggle = now;
            if (holdRight && rightEnabled) {
                // Holding use and ticking right-click are mutually exclusive.
                rightEnabled = false;
            }
            playToggleSound(holdRight);
            syncUseKey(mc);
        }
        holdRightHeld = holdRightDown;

        // Open the settings menu when its key is pressed. consumeClick() returns
        // true once per physical press, so this cannot repeat-open across frames.
        if (ModKeybinds.OPEN_MENU.m_90859_()) {
            mc.m_91152_(new BeltaRixScreen());
        }
    }

    /** Plays a UI click, higher pitched when turning on, if enabled in the config. */
    private static void playToggleSound(boolean activated) {
        if (!BeltaRixConfig.SOUND_ON_TOGGLE.get()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        float pitch = activated ? 1.2F : 0.8F;
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
    }

    // ---------------------------------------------------------------------
    // Hold mode (simulates physically holding the attack/use key)
    // ---------------------------------------------------------------------

    private static void handleHoldKey(Minecraft mc) {
        // Keep the real keys "pressed" so the engine's own key handling keeps
        // firing continuously.
        if (holdLeft) {
            // Nothing in this method releases the keys. They are released only by syncAttackKey or
            // syncUseKey when a toggle changes.
            setDownIfUp(mc.f_91066_.f_92096_);
        }
        if (holdRight) {
            setDownIfUp(mc.f_91066_.f_92095_);
        }
    }

    private static void setDownIfUp(KeyMapping mapping) {
        if (!mapping.m_90857_()) {
            mapping.m_7249_(true);
        }
    }

    /**
     * Sets the attack key down while Hold Left Click is enabled; otherwise it
     * mirrors the physical left mouse button.
     */
    private static void syncAttackKey(Minecraft mc) {
        // Reads the raw GLFW button because the key mapping's own state is the value being
        // overwritten.
        boolean physicallyDown = GLFW.glfwGetMouseButton(mc.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        mc.f_91066_.f_92096_.m_7249_(holdLeft || physicallyDown);
    }

    /**
     * Sets the use key down while Hold Right Click is enabled; otherwise it
     * mirrors the physical right mouse button.
     */
    private static void syncUseKey(Minecraft mc) {
        boolean physicallyDown = GLFW.glfwGetMouseButton(mc.m_91268_().m_85439_(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        mc.f_91066_.f_92095_.m_7249_(holdRight || physicallyDown);
    }

    // ---------------------------------------------------------------------
    // Rapid fire / timed clicking
    // ---------------------------------------------------------------------

    private static void handleRapidFire(Minecraft mc) {
        if (leftEnabled) {
            doLeftClicks(mc);
        }
        if (rightEnabled) {
            doRightClicks(mc);
        }
    }

    private static void doLeftClicks(Minecraft mc) {
        // Resetting means the timer does not try to catch up on the whole gap once these become
        // available again.
        if (mc.f_91072_ == null || mc.f_91074_ == null || mc.f_91077_ == null) {
            lastLeftClick = 0L;
            return;
        }

        long now = System.nanoTime();
        long intervalNanos = nanosPerClick(BeltaRixConfig.LEFT_CPS.get());
        if (intervalNanos <= 0L) {
            return;
        }
        // The first click after enabling or a reset fires immediately.
        if (lastLeftClick == 0L) {
            lastLeftClick = now;
            performLeftClick(mc);
        } else {
            // Catch up with any accumulated intervals (e.g. after a slow frame) so
            // the average rate stays exact even if ticks are skipped.
            while (now - lastLeftClick >= intervalNanos) {
                performLeftClick(mc);
                lastLeftClick += intervalNanos;
                // Safety valve: if far behind, restart the timing from now.
                if (now - lastLeftClick > intervalNanos * 10L) {
                    lastLeftClick = now;
                    break;
                }
            }
        }
    }

    private static void doRightClicks(Minecraft mc) {
        if (mc.f_91072_ == null || mc.f_91074_ == null || mc.f_91077_ == null) {
            lastRightClick = 0L;
            return;
        }

        long now = System.nanoTime();
        long intervalNanos = nanosPerClick(BeltaRixConfig.RIGHT_CPS.get());
        if (intervalNanos <= 0L) {
            return;
        }
        if (lastRightClick == 0L) {
            lastRightClick = now;
            performRightClick(mc);
        } else {
            while (now - lastRightClick >= intervalNanos) {
                performRightClick(mc);
                lastRightClick += intervalNanos;
                if (now - lastRightClick > intervalNanos * 10L) {
                    lastRightClick = now;
                    break;
                }
            }
        }
    }

    private static long nanosPerClick(int cps) {
        // Out-of-range values are clamped: 0 or negative becomes 1 CPS (1 s), and 50 becomes 20
        // CPS (50 ms).
        int clamped = Math.max(1, Math.min(20, cps)); // 1..20 CPS
        // Integer division truncates, so 3 CPS gives 333,333,333 ns, slightly shorter than a third
        // of a second.
        return 1_000_000_000L / clamped;
    }

    /**
     * One left click: attacks the targeted entity, or destroys / starts destroying
     * the block currently under the crosshair.
     */
    private static void performLeftClick(Minecraft mc) {
        // Repeated here because the click loop calls this several times in one tick.
        if (mc.f_91072_ == null || mc.f_91074_ == null || mc.f_91077_ == null) {
            return;
        }

        LocalPlayer player = mc.f_91074_;
        // Spectators can't interact with the world.
        if (player.m_5833_()) {
            return;
        }

        // Both the reported type and the runtime class must match before casting. A MISS falls
        // through both branches.
        if (mc.f_91077_.m_6662_() == HitResult.Type.ENTITY
                && mc.f_91077_ instanceof EntityHitResult entityHit) {
            mc.f_91072_.m_105223_(player, entityHit.m_82443_());
            player.m_6674_(InteractionHand.MAIN_HAND);
        } else if (mc.f_91077_.m_6662_() == HitResult.Type.BLOCK
                && mc.f_91077_ instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.m_82425_();
            // The swing happens only when a destroy call is made. A block hit that fails this
            // check produces no action.
            if (mc.f_91073_ != null && !mc.f_91073_.m_8055_(pos).m_60795_()) {
                if (player.m_150110_().f_35937_) {
                    // With instant build, destroy the block outright.
                    mc.f_91072_.m_105267_(pos);
                } else {
                    // Otherwise start destroying it from the hit face.
                    mc.f_91072_.m_105269_(pos, blockHit.m_82434_());
                }
                player.m_6674_(InteractionHand.MAIN_HAND);
            }
        }
        // HitResult.Type.MISS -> no action.
    }

    /**
     * One right click: interacts with the block under the crosshair, or uses the
     * held item otherwise.
     */
    private static void performRightClick(Minecraft mc) {
        if (mc.f_91072_ == null || mc.f_91074_ == null || mc.f_91077_ == null) {
            return;
        }

        LocalPlayer player = mc.f_91074_;
        // Returns before any call, so neither hand is used or swung.
        if (player.m_5833_() || player.m_6117_()) {
            return;
        }

        if (mc.f_91077_.m_6662_() == HitResult.Type.BLOCK
                && mc.f_91077_ instanceof BlockHitResult blockHit) {
            InteractionResult result;
            if (player.m_36341_()) {
                // With secondary use active, the game mode skips the block's own use and uses the held
                // item on it, so a block item is still placed against the target.
                result = mc.f_91072_.m_233732_(player, InteractionHand.MAIN_HAND, blockHit);
            } else {
                result = mc.f_91072_.m_233732_(player, InteractionHand.MAIN_HAND, blockHit);
            }

            // The main-hand swing depends only on this check of the result.
            if (result.m_19077_()) {
                player.m_6674_(InteractionHand.MAIN_HAND);
            }
            // The off-hand is tried only when the main-hand result is exactly SUCCESS. Other
            // results that pass the swing check do not trigger it.
            if (player.m_150110_().f_35937_ && result == InteractionResult.SUCCESS) {
                // With instant build, also try the off-hand item.
                InteractionResult offHand = mc.f_91072_.m_233721_(player, InteractionHand.OFF_HAND);
                if (offHand.m_19077_()) {
                    player.m_6674_(InteractionHand.OFF_HAND);
                }
            }
        } else {
            // Looking at air or an entity: just use the item (e.g. eat, throw, fire).
            InteractionResult result = mc.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
            if (result.m_19077_()) {
                player.m_6674_(InteractionHand.MAIN_HAND);
            }
        }
    }
}
