package me.dalvoZa.VJ;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.*;
import server.StandInServer;

public class VortexJumpTest
{
	/**
	 * A sets the win spot at 1 9 2 and the lose spot at 3 8 4, stacks one-block regions at y 3, 2
	 * and 1 over 0 0, then enters the top two.
	 */
	static String RINGS = "join A op 1 9 2\nA /vj setwin\nA move 3 8 4\nA /vj setlose\nregion v1 0 3 0 0 3 0\nregion v2 0 2 0 0 2 0\n"
		+ "region v3 0 1 0 0 1 0\nA move 0 3 0\nA move 0 2 0\n";
	static String PASSED = " passed\nA hears ENTITY_EXPERIENCE_ORB_PICKUP\n";
	static String WIN = "A is teleported to world 1.0 9.0 2.0\n[A] §6You won!\nA hears ENTITY_PLAYER_LEVELUP\nUnknown command: give A diamond 1\n";
	static String LOSE = "A is teleported to world 3.0 8.0 4.0\n";

	StringBuilder out = new StringBuilder();
	StandInServer server;
	Path config;

	@Before
	public void start() throws Exception
	{
		Path plugins = Files.createTempDirectory(null);
		config = plugins.resolve("VortexJump/config.yml");
		server = new StandInServer(plugins.toFile(), line -> out.append(line).append('\n'));
	}

	private void run(String lines, String outputEnd) throws Exception
	{
		out.setLength(0);
		for (String line : lines.split("\n")) server.console(line);
		// Only the suffix is checked, so an empty expectation always passes.
		assertTrue(out.toString().endsWith(outputEnd));
	}

	@Test
	public void enablesThenVjShowsUsageOrRefuses() throws Exception
	{
		assertEquals("§a[VortexJump] §eEnable\n", out.toString());
		assertTrue(Files.readAllLines(config).contains("rings: 3"));
		String usage = "[A] §a/vj §csetwin\n[A] §a/vj §csetlose\n";
		run("join A op 0 0 0\njoin B player 0 0 0\nA /vj\nA /vortexjump\n/vj\nB /vj setwin",
			usage + usage + "§cSolo jugadores conectados\n[B] §cNo tienes permisos para hacer esto!\n");
	}

	@Test
	public void ringsInOrderWin() throws Exception
	{
		run(RINGS + "A move 0 1 0\nA move 0 0 0", "[A] §aRing 1" + PASSED + "[A] §aRing 2" + PASSED + WIN);
		// A second run after the win skips v2 and ends with only ring 1 reported.
		run("A move 0 3 0\nA move 0 1 0\nA move 0 0 0", "1" + PASSED);
	}

	@Test
	public void fallDamageTheVoidOrAWrongTouchLoses() throws Exception
	{
		run(RINGS + "A fall\nA fall", LOSE + "A takes no fall damage\nA takes fall damage\n");
		run("A move 0 3 0\nA move 0 2 0\nA move 5 0 5\nA move 5 -1 5", PASSED + LOSE);
		run("A move 0 3 0\nA move 1 3 0", LOSE);
		run("block 0 3 0 STONE\nA move 0 3 0\nA move 0 2 0", LOSE);
	}

	@Test
	public void reloadTakesTheChangedFile() throws Exception
	{
		run(RINGS, "");
		Files.write(config, new String(Files.readAllBytes(config)).replace("rings: 3", "rings: 2").getBytes());
		run("A /vj reload\nA move 0 1 0", "[A] §aReload vortex jump config!\n" + WIN);
	}
}
