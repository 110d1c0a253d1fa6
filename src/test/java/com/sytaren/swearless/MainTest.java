/*
 * Runs the SwearLess plug-in on the stub server, started in a fresh temporary plugins folder
 * before each test. Each test types chat lines and slash commands as players, then checks every
 * message one player received, in order.
 */
package com.sytaren.swearless;

import static org.bukkit.Bukkit.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.junit.*;

public class MainTest {
	File dir;
	Player player = new Player();

	@Before
	public void enable() throws Exception {
		start(dir = Files.createTempDirectory(null).toFile());
	}

	@Test
	public void filter() throws Exception {
		type(player, "oh damn");
		type(player, "hi");
		// The banned line gets only the warning and no "<chat>" echo. The clean "hi" passes and is
		// echoed.
		assertEquals("[[SL] \u00a7cBanned word., <chat> hi]", player.messages.toString());
	}

	@Test
	public void gmute() throws Exception {
		Player moderator = new Player("sl.gmute");
		type(player, "/gmute");
		type(moderator, "/gmute");
		type(player, "hi");
		type(moderator, "/gmute");
		type(player, "hi");
		// The player's /gmute is refused without sl.gmute. The moderator's first /gmute blocks the
		// player's "hi" and the second lets the next one through.
		assertEquals("[No permission., [SL] Chat is muted., <chat> hi]", player.messages.toString());
	}

	@Test
	public void reloadAndCooldown() throws Exception {
		File config = new File(dir, "SwearLess/config.yml");
		assertTrue(config.exists());
		Files.writeString(config.toPath(), "timerEnabled: 'true'\ncooldown: 1");
		type(player, "/slreload");
		type(player, "hi");
		type(player, "hi");
		// Gives the 1-second cooldown time to end, so the turned-off message arrives before the
		// assertion.
		Thread.sleep(1500);
		assertEquals("[[SL] \u00a79The plugin has reloaded!, Chat Cooldown is now turned on., <chat> hi, Chat cooldown is now turned off.]", player.messages.toString());
	}

	@Test
	public void list() throws Exception {
		type(player, "/sl");
		assertTrue(player.messages.toString().matches(".*slreload.*gmute.*"));
	}
}
