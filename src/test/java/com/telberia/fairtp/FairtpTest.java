package com.telberia.fairtp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the plug-in on the stand-in server as a server does and types its commands; config.yml's defaults hold. */
class FairtpTest {

    /**
     * Collects everything the server prints: player messages, teleport lines ("name -> world x y
     * z") and console replies; the stream flushes on each println.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // The constructor also sets Bukkit's static server, so each test gets new players, worlds,
        // changed blocks and a new plug-in instance, and no cool-down carries over.
        server = new Server(new PrintStream(printed, true));
    }

    private String type(String... lines) {
        // Cleared first so that the returned text holds only the output of these lines.
        printed.reset();
        for (String line : lines) {
            server.run(line);
        }
        return printed.toString();
    }

    private Location where(String name) {
        return Bukkit.getPlayer(name).getLocation();
    }

    /** Within the offsets (10) of x, z. */
    private void assertNear(double x, double z, String name) {
        // Checks each axis on its own, so the allowed area is a square 20 wide, not a circle.
        assertTrue(Math.abs(where(name).getX() - x) <= 10 && Math.abs(where(name).getZ() - z) <= 10);
    }

    /** Sets the block at height y in every column that a teleport near 100, 200 can pick. */
    private void fill(int y, Material type) {
        // 21 by 21 columns, x 90..110 and z 190..210, which is 100 and 200 plus or minus the
        // offset of 10.
        for (int x = 90; x <= 110; x++) {
            for (int z = 190; z <= 210; z++) {
                Bukkit.getWorld("world").getBlockAt(x, y, z).setType(type);
            }
        }
    }

    @Test
    void startWritesTheConfigAndRoutesBothCommands() throws Exception {
        String config = Files.readString(Path.of("plugins/fairtp/config.yml"));
        for (String key : new String[] {"XOffset", "YOffset", "ZOffset", "teleport-message", "cool-down", "cool-down-player"}) {
            assertTrue(config.contains(key + ":"), key);
        }
        type("alice ftp 100 200", "bob fairtp 100 200");
        assertNear(100, 200, "alice");
        assertNear(100, 200, "bob");
    }

    @Test
    void coordinatesTeleportNearThemOntoTheGround() {
        assertTrue(type("alice fairtp 100 200").startsWith("[alice] \u00A7aTeleporting near 100.0 64.0 200.0 in world\n"));
        assertNear(100, 200, "alice");
        assertEquals(64, where("alice").getY());
    }

    @Test
    void aGivenYCentresTheScan() {
        // Clearing layers 40 and 41 in every candidate column opens a two-block gap under the
        // ground; with the scan centred on 45, the test expects the player on the gap's floor at
        // 40.
        fill(40, Material.AIR);
        fill(41, Material.AIR);
        type("alice fairtp 100 200 45");
        assertEquals(40, where("alice").getY());
    }

    @Test
    void aWorldNameTakesThePlayerThereUnlessUnknown() {
        // An unknown world name is expected to leave bob in "world", where every player starts.
        type("alice fairtp 100 200 64 world_nether", "bob fairtp 100 200 64 nowhere");
        assertEquals("world_nether", where("alice").getWorld().getName());
        assertEquals("world", where("bob").getWorld().getName());
    }

    @Test
    void aPlayerNameTeleportsNearThatPlayer() {
        type("bob ftp 500 500 64 world_nether", "alice fairtp bob");
        assertNear(where("bob").getX(), where("bob").getZ(), "alice");
        assertEquals("world_nether", where("alice").getWorld().getName());
        // Naming a player who is not online is expected to print nothing at all, not even a
        // message.
        assertEquals("", type("alice fairtp nobody"));
    }

    @Test
    void coolDownsHoldUntilTheyRunOutAndAreTrackedApart() {
        // Bob's teleport starts only his own cool-down, so alice's first teleport goes through.
        type("bob fairtp 500 500", "alice fairtp 100 200");
        assertEquals("[alice] Cooldown is active! You must wait 30 seconds.\n", type("alice fairtp 300 300"));
        assertNear(100, 200, "alice");
        // The player-name form still teleports while alice's coordinate cool-down runs, which
        // matches the separate cool-down and cool-down-player keys.
        assertTrue(type("alice fairtp bob").contains("alice -> "));
        // wait 10 runs 200 ticks, so 30 - 10 leaves 20 seconds.
        assertTrue(type("wait 10", "alice fairtp 300 300").contains("You must wait 20 seconds."));
        // After 10 + 22 = 32 seconds, the 30-second cool-down has run out.
        type("wait 22", "alice fairtp 300 300");
        assertNear(300, 300, "alice");

        // Carol is op, and her second teleport is expected to go through at once.
        type("op carol", "carol fairtp 100 200", "carol fairtp 300 300");
        assertNear(300, 300, "carol");
    }

    @Test
    void theConsoleIsToldToPlayInGame() {
        assertEquals("[console] You must run this command in-game!\n", type("console fairtp 1 2"));
    }

    @Test
    void mistakesMoveNothing() {
        // A permission set on the player overrides plugin.yml's default and op status.
        server.player("bob").permissions.put("fairtp.teleport.xz", false);
        assertEquals("", type("alice fairtp x 200", "alice fairtp 100 2z", "bob fairtp 100 200"));
    }

    @Test
    void theScanStepsOverSolidAndLiquidBlocks() {
        // Water at 64 and 65 is expected to be stepped over, so the landing is at 66, the first
        // air above it.
        fill(64, Material.WATER);
        fill(65, Material.WATER);
        type("alice fairtp 100 200");
        assertEquals(66, where("alice").getY());
    }

    @Test
    void withNoOpenSpotOnTheGroundInRangeThePlayerLandsOnTop() {
        // Centres far below (20) and above (150) the open air are both expected to end on the
        // surface at 64.
        type("alice fairtp 100 200 20", "bob fairtp 100 200 150");
        assertEquals(64, where("alice").getY());
        assertEquals(64, where("bob").getY());
    }

    @Test
    void decimalCoordinatesTeleport() {
        assertTrue(type("alice fairtp 100.5 200.5").contains("near 100.5 64.0 200.5"));
        assertNear(100, 200, "alice");
    }
}
