package de.evrimex.playerdata;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {

	static final Path CONFIG = Path.of("target/plugins/PlayerData/config.yml");

	/**
	 * Swaps System.in and System.out without restoring them, so every test goes through here to
	 * set its own; Server.main returns once the input runs out of lines.
	 */
	static String run(InputStream input) throws Exception {
		// Deleting first keeps a config edited by an earlier test out of this run.
		Files.deleteIfExists(CONFIG);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(input);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(new String[] {"target/plugins"});
		return out.toString("UTF-8");
	}

	static String run(String lines) throws Exception {
		return run(new ByteArrayInputStream(lines.getBytes()));
	}

	@Test
	public void enablingWritesDefaultsAndPrintsBanner() throws Exception {
		assertTrue(run("").contains("§7Name: §ePlayerData\n"));
		assertEquals("# PlayerData is coded by SampleAuthor and used by evrimex.de!\nPrefix: '&7[&cPlayerData&7] '\n"
				+ "PermissionForPlayerData: playerdata.admin\nSettings.JoinLeaveMessageForAdmins: true\n"
				+ "Language.noPermissions: '&cNo Permissions!'\nLanguage.wrongUsage: '&cUsage: /playerdata [Name]'\n"
				+ "Language.PlayerNotOnline: '&cThat player is not online!'\n"
				+ "Language.ConfigReloaded: '&aSuccessful reloaded.'\n", Files.readString(CONFIG));
	}

	@Test
	public void playerDataShowsTheSheetOrRefuses() throws Exception {
		String out = run("op Steve\njoin Steve\njoin Alex\nSteve playerdata Alex\nAlex playerdata Steve\n"
				+ "Steve playerdata\nplayerdata Herobrine");
		assertTrue(out.contains("§7Name: §eAlex\n[Steve] §7CustomName: §eAlex\n[Steve] §7Operator: §cFALSE"));
		assertTrue(out.contains("§e127.0.0.1\n[Steve] §7UUID: §e36532b5e-c442-3dbb-a24c-c7e55d0f979a\n"));
		assertTrue(out.contains("§e[PLAYER{NAME=STEVE}]\n"));
		assertTrue(out.endsWith("-----\n[Alex] §cNo Permissions!\n[Steve] §cUsage: /playerdata [Name]\n"
				+ "§cThat player is not online!\n"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		String out = run(new FilterInputStream(new ByteArrayInputStream("playerdatareload".getBytes())) {
			@Override
			public int read(byte[] bytes, int offset, int length) throws IOException {
				// The Scanner makes its first read only after onEnable, so this edit reaches the
				// file that enabling wrote, before the reload command is parsed.
				Files.writeString(CONFIG, Files.readString(CONFIG).replace("Successful", "Edited"));
				return super.read(bytes, offset, length);
			}
		});
		assertTrue(out.endsWith("~\n§aEdited reloaded.\n"));
	}

	@Test
	public void onlyAdminsGetJoinAndQuitNotices() throws Exception {
		String out = run("op Steve\njoin Steve\njoin Alex\nquit Alex\nquit Steve");
		String prefix = "[Steve] §7[§cPlayerData§7] §", uuid = prefix + "7UUID: 36532b5e-c442-3dbb-a24c-c7e55d0f979a\n";
		assertTrue(out.endsWith(prefix + "aAlex§7 (127.0.0.1) connected.\n" + uuid + prefix + "cAlex§7 (127.0.0.1) disconnected.\n"
				+ uuid));
	}
}
