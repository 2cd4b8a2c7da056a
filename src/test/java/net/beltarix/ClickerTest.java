/*
 * Tests the clickers, holds and toggle keys in a fresh client whose player faces one stone block.
 * Each test presses the F6 to F10 hotkeys with tap and advances time with ticks. It then reads
 * back the action strings logged by the game-mode object, the player's swings, the played sounds
 * and the down state of the attack and use mappings. After each test every mode still on is tapped
 * off.
 */
package net.beltarix;

import net.beltarix.clicking.BeltaRixController;
import net.beltarix.config.BeltaRixConfig;
import net.beltarix.gui.BeltaRixScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F10;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F6;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F7;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F8;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F9;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

class ClickerTest extends TestClient {
    /** The stone block that the player looks at. */
    private static final BlockPos STONE = new BlockPos(0, 64, 2);

    @BeforeEach
    void startInFrontOfStone() throws Exception {
        // false deletes any config left in target/clicker, so every test starts from default
        // settings such as 10 CPS.
        start("clicker", false);
    }

    @AfterEach
    void turnEverythingOff() throws Exception {
        // The keyboard handler only reaches the key mappings when no screen is open, so a screen
        // left open by a test would swallow the taps below.
        mc.f_91080_ = null;
        // F6 to F9 are consecutive GLFW codes, so key - GLFW_KEY_F6 picks left clicker, right
        // clicker, hold left or hold right. The list is rebuilt for each key so it reflects taps
        // made earlier in this loop.
        for (int key = GLFW_KEY_F6; key <= GLFW_KEY_F9; key++) {
            boolean on = List.of(BeltaRixController.isLeftEnabled(), BeltaRixController.isRightEnabled(),
                    BeltaRixController.isHoldLeft(), BeltaRixController.isHoldRight()).get(key - GLFW_KEY_F6);
            if (on) {
                tap(key);
            }
        }
    }

    /**
     * The log is returned itself, not copied, so clearing it resets what later counts see.
     */
    private static List<String> actions() {
        return mc.f_91072_.actions;
    }

    /** Forgets the actions recorded so far, then runs the ticks. */
    private static void ticksFromNoActions(int count) throws InterruptedException {
        actions().clear();
        ticks(count);
    }

    /**
     * Matches by prefix, so count("use item on") counts on-block uses with either hand, while "use
     * item MAIN_HAND" leaves them out.
     */
    private static long count(String action) {
        return actions().stream().filter(a -> a.startsWith(action)).count();
    }

    private static void assertWithin(long min, long max, long actual) {
        assertTrue(actual >= min && actual <= max, actual + " not in " + min + ".." + max);
    }

    @Test
    void leftAutoClickerAttacksOrBreaksWhatIsUnderTheCrosshair() throws Exception {
        tap(GLFW_KEY_F6);
        ticks(20);
        // At 10 CPS, 20 ticks of at least 50 ms are about one second, so about 10 starts are due;
        // 6..16 allows for timing jitter and for clicks during tap's own ticks.
        assertWithin(6, 16, count("start destroying " + STONE + " NORTH"));
        // Neither list was cleared, so this checks one swing per logged action since the start.
        assertEquals(actions().size(), mc.f_91074_.swings.size());

        // Aiming at an entity switches the left clicker from breaking to attacking, and only
        // attacks may be logged.
        mc.f_91077_ = new EntityHitResult(new Entity("zombie"));
        ticksFromNoActions(4);
        assertTrue(count("attack zombie") > 0 && count("attack zombie") == actions().size());

        // Two cases where nothing may be logged: a block hit built with true as its first
        // argument, and a spectator player.
        for (Runnable nothing : List.<Runnable>of(
                () -> mc.f_91077_ = new BlockHitResult(true, STONE, Direction.NORTH),
                () -> mc.f_91074_.spectator = true)) {
            // Restores the working block hit before each case, so the spectator case differs from
            // the working setup in one flag only.
            mc.f_91077_ = new BlockHitResult(false, STONE, Direction.NORTH);
            nothing.run();
            ticksFromNoActions(4);
            assertEquals(List.of(), actions());
        }

        mc.f_91074_.spectator = false;
        // With the flag reached through m_150110_() set, the block is destroyed in a single action
        // and the emptied position gets nothing for the remaining ticks.
        mc.f_91074_.m_150110_().f_35937_ = true;
        ticksFromNoActions(6);
        assertEquals(List.of("destroy " + STONE), actions(), "destroyed once, then air gets nothing");
        assertTrue(mc.f_91073_.m_8055_(STONE).m_60795_());

        tap(GLFW_KEY_F6);
        assertFalse(BeltaRixController.isLeftEnabled());
        mc.f_91077_ = new EntityHitResult(new Entity("zombie"));
        ticksFromNoActions(4);
        assertEquals(List.of(), actions());
    }

    @Test
    void rightAutoClickerUsesTheItemOnTheBlockOrInTheAir() throws Exception {
        // SUCCESS from the on-block use makes the main hand swing, and later, with the flag set,
        // also brings in the off hand.
        mc.f_91072_.useItemOnResult = InteractionResult.SUCCESS;
        tap(GLFW_KEY_F7);
        ticks(4);
        assertTrue(count("use item on " + STONE + " MAIN_HAND") > 0);
        // Every action so far is an on-block use, so nothing falls back to plain item use while
        // the block is targeted.
        assertEquals(actions().size(), count("use item on"));
        assertTrue(mc.f_91074_.swings.contains(InteractionHand.MAIN_HAND));

        // The same flag as in the left test, and it stays set for the rest of this test.
        mc.f_91074_.m_150110_().f_35937_ = true;
        ticksFromNoActions(4);
        assertTrue(count("use item OFF_HAND") > 0, "with instant build a SUCCESS also tries the off-hand");
        mc.f_91072_.useItemOnResult = InteractionResult.CONSUME;
        ticksFromNoActions(4);
        assertEquals(0, count("use item OFF_HAND"), "only SUCCESS tries the off-hand");

        mc.f_91074_.sneaking = true;
        ticksFromNoActions(4);
        assertTrue(count("use item on " + STONE + " MAIN_HAND") > 0, "sneaking still places against the block");
        assertEquals(actions().size(), count("use item on"));
        mc.f_91074_.sneaking = false;

        // Against an entity the item is used with no target. Swings are cleared so the swing check
        // covers only these ticks.
        mc.f_91077_ = new EntityHitResult(new Entity("cow"));
        mc.f_91074_.swings.clear();
        ticksFromNoActions(4);
        assertTrue(count("use item MAIN_HAND") > 0 && count("use item MAIN_HAND") == actions().size());
        assertEquals(List.of(), mc.f_91074_.swings, "a PASS does not swing");

        for (Runnable nothing : List.<Runnable>of(() -> mc.f_91074_.usingItem = true, () -> mc.f_91074_.spectator = true)) {
            // usingItem is reset before each case so only one blocking condition holds at a time;
            // spectator stays set after the loop.
            mc.f_91074_.usingItem = false;
            nothing.run();
            ticksFromNoActions(4);
            assertEquals(List.of(), actions());
        }
    }

    /**
     * Trace: the hold key presses the game key, and forcing it up shows the next tick presses it
     * again. Tapping the clicker key turns the clicker on and the hold off. The hold key then
     * turns the hold on and the clicker off, which the callers check. Its last tap ends the hold,
     * leaving both off.
     */
    private static void assertHoldMode(int holdKey, int clickerKey, KeyMapping gameKey) throws Exception {
        tap(holdKey);
        assertTrue(gameKey.m_90857_());
        gameKey.m_7249_(false);
        ticks(1);
        assertTrue(gameKey.m_90857_(), "held down again every tick");

        tap(clickerKey);
        assertFalse(gameKey.m_90857_(), "the clicker ends the hold");
        tap(holdKey);
        assertTrue(gameKey.m_90857_());
        tap(holdKey);
        assertFalse(gameKey.m_90857_());
    }

    @Test
    void holdLeftKeepsAttackDownAndExcludesTheLeftClicker() throws Exception {
        assertHoldMode(GLFW_KEY_F8, GLFW_KEY_F6, mc.f_91066_.f_92096_);
        assertFalse(BeltaRixController.isLeftEnabled(), "the hold stopped the clicker");
    }

    @Test
    void holdRightKeepsUseDownAndExcludesTheRightClicker() throws Exception {
        assertHoldMode(GLFW_KEY_F9, GLFW_KEY_F7, mc.f_91066_.f_92095_);
        assertFalse(BeltaRixController.isRightEnabled(), "the hold stopped the clicker");
    }

    @Test
    void togglesClickHigherTurningOnAndLowerOffUnlessSilenced() throws Exception {
        tap(GLFW_KEY_F6);
        tap(GLFW_KEY_F6);
        // Turning on plays the click at pitch 1.2 and turning off at 0.8, in that order.
        assertEquals(List.of(1.2F, 0.8F), mc.m_91106_().played.stream().map(SimpleSoundInstance::pitch).toList());
        assertEquals("ui.button.click", mc.m_91106_().played.get(0).sound().name());

        // With toggle sounds off, the two hold toggles add nothing, so the count stays at the two
        // clicks above.
        BeltaRixConfig.SOUND_ON_TOGGLE.set(false);
        tap(GLFW_KEY_F9);
        tap(GLFW_KEY_F9);
        assertEquals(2, mc.m_91106_().played.size());
    }

    @Test
    void menuKeyOpensTheScreenAndNoMacroActsOutsideOfPlay() throws Exception {
        // The left clicker is aimed at a zombie, so any click outside play would show up as an
        // attack.
        mc.f_91077_ = new EntityHitResult(new Entity("zombie"));
        tap(GLFW_KEY_F6);
        tap(GLFW_KEY_F10);
        assertInstanceOf(BeltaRixScreen.class, mc.f_91080_);

        // The first case changes nothing itself: the menu opened by F10 is still up. After each
        // case the screen is closed, pause is cleared and the player and level are put back, so
        // each case tests one condition.
        for (Runnable outOfPlay : List.<Runnable>of(() -> { }, () -> mc.paused = true,
                () -> mc.f_91074_ = null, () -> mc.f_91073_ = null)) {
            var player = mc.f_91074_;
            var level = mc.f_91073_;
            outOfPlay.run();
            ticksFromNoActions(4);
            assertEquals(List.of(), actions());
            mc.f_91080_ = null;
            mc.paused = false;
            mc.f_91074_ = player;
            mc.f_91073_ = level;
        }
        // Nothing turned the left clicker off, so it resumes once every condition is undone.
        ticks(4);
        assertTrue(count("attack zombie") > 0, "back in play, the clicker goes on");
    }

    @Test
    void aHeldKeyTogglesOnceAndAQuickSecondPressIsIgnored() throws Exception {
        Thread.sleep(260);
        // Held for 12 ticks, about 0.6 s. The press toggles once and the held state brings no
        // second toggle, so one sound plays.
        mc.keyPress(GLFW_KEY_F6, GLFW_PRESS);
        ticks(12);
        mc.keyPress(GLFW_KEY_F6, GLFW_RELEASE);
        ticks(1);
        assertTrue(BeltaRixController.isLeftEnabled());
        assertEquals(1, mc.m_91106_().played.size());

        tap(GLFW_KEY_F7);
        // tap pressed F7 about two ticks, roughly 100 ms, before this, so the press falls inside
        // the 0.25 s guard and F7 stays on.
        mc.keyPress(GLFW_KEY_F7, GLFW_PRESS);
        ticks(1);
        mc.keyPress(GLFW_KEY_F7, GLFW_RELEASE);
        ticks(1);
        assertTrue(BeltaRixController.isRightEnabled(), "the second press came within 0.25 s");
        assertEquals(2, mc.m_91106_().played.size());
    }

    @Test
    void clicksKeepTheirRateCatchUpAfterASlowTickAndRestartAfterAStall() throws Exception {
        // At 20 CPS one click is due every 50 ms, which is one per tick.
        BeltaRixConfig.LEFT_CPS.set(20);
        tap(GLFW_KEY_F6);
        actions().clear();
        long start = System.nanoTime();
        ticks(20);
        // Clicks due for the measured time, truncated: 1.08 s gives 21.6, so 21, and 18..23
        // passes.
        long due = (System.nanoTime() - start) * 20 / 1_000_000_000L;
        assertWithin(due - 3, due + 2, actions().size());

        actions().clear();
        // A 200 ms gap owes about four clicks, which the single tick must catch up.
        Thread.sleep(200);
        mc.tick();
        assertWithin(3, 6, actions().size());

        actions().clear();
        // After a 2 s stall the roughly 40 owed clicks are not replayed; the clicker restarts with
        // one or two.
        Thread.sleep(2000);
        mc.tick();
        assertWithin(1, 2, actions().size());
    }
}
