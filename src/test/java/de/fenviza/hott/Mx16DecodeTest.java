/*
 * Builds MX-16 style model files in a temporary folder and checks what HoTTDecoder.decode makes of
 * them. mx16 writes the four-byte type code, the header, then sections each opened by begin and
 * closed by check, with winged or helicopter content chosen by one flag. The decoder must consume
 * the sections in this order, since each check value is the byte count since its begin. The tests
 * trace expected values to the bytes written, read model name and number from the file name,
 * expect code 16003600 to trim the model to MX-12 size, and expect IOException for unreadable
 * files.
 */
package de.fenviza.hott;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.enums.*;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Mx16DecodeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * An MX-16 layout file: winged models of memory version 1001 (with the vario tone switch),
	 * helicopters of 1000. Every value can be written back as it was read.
	 */
	static File mx16(final File dir, final String name, final long code, final boolean heli) throws IOException {
		// Type code (4 bytes) plus header (4092 bytes) puts the first section at offset 4096; the
		// 40-bit transmitter id is written as its low 32 bits plus a fifth byte 0x12, and bind
		// state 1 reads as bound.
		final ModelFileBuilder b = new ModelFileBuilder(code).header(2, heli ? 1000 : 1001, 0x123456789AL, 1);
		// Clock 5 and 30, which decodesWingedModel expects back as 330 (5 × 60 + 30) counting
		// down; then eight mapping bytes, the first (7) read as the first mapping's input channel.
		b.begin().i16(5).i8(30).i8(7, 6, 5, 4, 3, 2, 1, 0);
		// Both branches write 11 bytes, so the first section is 33 bytes for both types and its
		// check value sits at the offset refusesFilesItCannotRead damages.
		if (heli)
			b.i8(3, 1, 1).i8(1, 4).zeros(6);
		else
			b.zeros(5).i8(1, 2, 4).i8(1, 2, 6);
		// Receiver id in the same 40-bit split, 0x89ABCDEF then 0x12 giving 0x1289ABCDEF; 2 is the
		// stick mode, and the last byte, 1 for winged, turns on channel 8 delay.
		b.i32(0x89ABCDEFL).i8(0x12).i8(2).i16(-100, 160).i8(heli ? 0 : 1).check();
		// Ten 32-bit travels, lows first: the test expects 105 as control 4's low and 111 as
		// control 0's high.
		b.begin().i32(101, 102, 103, 104, 105).i32(111, 112, 113, 114, 115).check();
		b.begin();
		// 48 distinct bytes, so each read position is identifiable: phase 1 dual rate 0 is {12,
		// 13} and phase 4 expo 2 is {58, 59}.
		for (int i = 12; i < 60; i++)
			b.i8(i);
		b.check().begin();
		// Three free mixers of 10 bytes; mixer m targets channel 9 - m with offset m - 5, so mixer
		// 1 reads as channel 8 and offset -4.
		for (int m = 0; m < 3; m++)
			b.i8(m % 2, m, 9 - m, 0).i16(-50 + m, 60 + m, m - 5);
		b.check().begin();
		// 22 bytes either way; the winged 20 is read back as the throttle cut-off threshold.
		if (heli)
			b.zeros(22);
		else
			b.i8(20, 30).i16(1, 2, 3, 4, 5, -6, 7, 8, 9, 10);
		b.check().begin();
		// Per phase p: pitch, throttle and tail curves of five enable flags and five values, then
		// gyro gain 40 + p and swashplate limit 100 + p; for p = 4 the tail's first point is 4 and
		// gyro gain 44.
		if (heli)
			for (int p = 1; p < 5; p++)
				b.i8(1, 0, 1, 0, 1, -100, -50, 0, 50, 100).i8(1, 1, 1, 1, 1, -100, -50, 0, 50, 100).i8(1, 1, 0, 1, 1, p, 2, 3, 4, 5).i8(40 + p, p).i32(100 + p);
		else
			b.zeros(132);
		// Eight channels: reverse flags (channel 7 set), centers (-8 for channel 0), then 32-bit
		// low and high travels.
		b.check().begin().i8(1, 0, 1, 0, 0, 0, 0, 1).i8(-8, -6, -4, -2, 0, 2, 4, 6).i32(91, 92, 93, 94, 95, 96, 97, 98).i32(121, 122, 123, 124, 125, 126, 127, 128).check();
		b.begin();
		// Winged phase trims p, -p, 10 + p, 0; phase 2's third byte, 12, reads as elevator phase
		// trim.
		if (heli)
			b.zeros(16);
		else
			for (int p = 1; p < 5; p++)
				b.i8(p, -p, 10 + p, 0);
		// The third value, 80, reads as the nick mix.
		b.check().begin().i8(heli ? new int[] { 60, 70, 80 } : new int[3]).check();
		b.begin();
		// Stick trims p, 2p, 3p, so phase 3's aileron stick trim reads 9 and phase 4's roll trim
		// 12.
		for (int p = 1; p < 5; p++)
			b.i8(p, 2 * p, 3 * p);
		b.i8(-4, 9).check().begin();
		// 30 switches of a 32-bit flag and an assignment byte: -1 every fifth switch (Unassigned),
		// else s % 10, so switch 9's byte 9 gives no assignment. Winged adds a 31st switch (16,
		// GB6); helicopters leave switch 30 null.
		for (int s = 0; s < 30; s++)
			b.i32(s % 2).i8(s % 5 == 0 ? -1 : s % 10);
		(heli ? b.zeros(2) : b.i32(1).i8(16)).check();
		// Channel 2 has fail-safe mode 2 (Hold) and position 2200, which the test expects as -100.
		b.begin().i8(0, 1, 2, 1, 0, 1, 2, 0).i16(3800, 3000, 2200, 3008, 3000, 3000, 3000, 3000).zeros(2).i8(3, 1).check();
		// Trainer flags select channels 1, 3, 6 and 7; the pupil id uses the 40-bit split, 0x2000
		// plus high byte 3 giving 0x300002000.
		b.begin().i8(0, 1, 0, 1, 0, 0, 1, 1).i8(1).i32(0x1000).i8(2).i32(0x2000).i8(3).check();
		b.begin().i8(7).i32(0x09).zeros(10).check();
		// Current sensor: 3 reads as Vario for winged, -1 as None for helicopters; the next
		// section's 2 is the sensor page.
		b.begin().i8(heli ? -1 : 3).check();
		b.begin().i8(2).check();
		return b.save(dir, name);
	}

	@Test
	public void decodesWingedModel() throws IOException {
		final WingedModel model = (WingedModel) HoTTDecoder.decode(mx16(folder.getRoot(), "aGlider07.mdl", 16003300, false));

		assertEquals("Glider", model.getModelName());
		assertEquals(7, model.getModelNumber());
		assertSame(Vendor.Graupner, model.getVendor());
		assertSame(TransmitterType.mx16, model.getTransmitterType());
		assertEquals(2, model.getAppVersion());
		assertEquals(0x123456789AL, model.getTransmitterId());
		assertTrue(model.isBound());
		assertSame(ClockMode.CountDown, model.getClock()[0].getMode());
		assertEquals(330, model.getClock()[0].getValue());
		assertEquals(10, model.getChannel().length);
		assertTrue(model.getChannel()[9].isVirtual());
		assertEquals(7, model.getChannelMapping()[0].getInputChannel());
		assertSame(TailType.Delta, model.getTailType());
		assertSame(AileronFlapType.TwoAilTwoFlap, model.getAileronFlapType());
		assertTrue(model.isChannel8Delay());
		assertEquals(Arrays.asList("Global", "Normal", "Thermal", "Distance", "AirTow"), phaseNames(model));
		assertEquals(0x1289ABCDEFL, model.getReceiver()[0].getRfid());
		assertSame(StickMode.Mode2, model.getStickMode());
		assertEquals(20, model.getThrottleSettings().getThrottleCutOf().getThreshold());

		final Phase[] phases = model.getPhase();
		assertEquals(105, phases[0].getControl()[4].getTravelLow());
		assertEquals(111, phases[0].getControl()[0].getTravelHigh());
		assertArrayEquals(new int[] { 12, 13 }, phases[1].getDualRate()[0].getValues());
		assertArrayEquals(new int[] { 58, 59 }, phases[4].getExpo()[2].getValues());
		final LinearMixer mixer = (LinearMixer) model.getFreeMixer()[1];
		assertSame(MixerInputType.Trim, mixer.getInputType());
		assertSame(model.getChannel()[8], mixer.getToChannel());
		assertEquals(-4, mixer.getOffset());
		assertEquals(-6, ((WingedPhase) phases[0]).getWingMixer()[7].getValue());
		assertTrue(model.getChannel()[7].isReverse());
		assertEquals(-8, model.getChannel()[0].getCenter());
		assertEquals(128, model.getChannel()[7].getTravelHigh());
		assertEquals(12, ((WingedPhase) phases[2]).getWingTrim().getElevatorPhaseTrim());
		assertEquals(9, ((WingedPhase) phases[3]).getWingTrim().getAileronStickTrim());

		assertEquals(31, model.getSwitch().length);
		assertSame(SwitchAssignment.Unassigned, model.getSwitch()[0].getAssignment());
		assertSame(SwitchAssignment.SW2, model.getSwitch()[1].getAssignment());
		assertNull(model.getSwitch()[9].getAssignment());
		assertSame(SwitchAssignment.GB6, model.getSwitch()[30].getAssignment());

		assertSame(FailSafeMode.Hold, model.getChannel()[2].getFailSafeMode());
		assertEquals(-100, model.getChannel()[2].getFailSafePosition());
		assertEquals(1.0, model.getFailSafeDelay(), 0);
		assertEquals(Arrays.asList(model.getChannel()[1], model.getChannel()[3], model.getChannel()[6], model.getChannel()[7]), model.getTrainerConfig().getTrainerChannel());
		assertEquals(0x300002000L, model.getTrainerConfig().getPupilId());
		assertEquals(Arrays.asList(SensorType.Receiver, SensorType.Vario), model.getTelemetry().getSelectedSensor());
		assertSame(SensorType.Vario, model.getTelemetry().getCurrentSensor());
		assertEquals(2, model.getTelemetry().getCurrentSensorPage());
	}

	@Test
	public void decodesHelicopterModel() throws IOException {
		final HelicopterModel model = (HelicopterModel) HoTTDecoder.decode(mx16(folder.getRoot(), "hHeli.mdl", 16003300, true));

		assertEquals("Heli", model.getModelName());
		assertEquals(0, model.getModelNumber());
		assertSame(SwashplateType.ThreeServo140, model.getSwashplateType());
		assertSame(RotorDirection.Right, model.getRotorDirection());
		assertSame(PitchMin.Rear, model.getPitchMin());
		assertEquals(Arrays.asList("Global", "Normal", "Acro", "Test", "Autorotation"), phaseNames(model));
		final HelicopterPhase phase = (HelicopterPhase) model.getPhase()[4];
		assertFalse(phase.getHelicopterMixer().getPitchCurve().getPoint()[1].isEnabled());
		assertEquals(-50, phase.getHelicopterMixer().getPitchCurve().getPoint()[1].getValue());
		assertEquals(75, phase.getHelicopterMixer().getThrottleCurve().getPoint()[3].getValue());
		assertEquals(4, phase.getHelicopterMixer().getTailCurve().getPoint()[0].getValue());
		assertEquals(44, phase.getGyroGain());
		assertEquals(104, phase.getHelicopterMixer().getSwashplateLimit());
		assertEquals(80, model.getSwashplateMix().getNickMix());
		assertEquals(12, phase.getHelicopterTrim().getRollStickTrim());
		assertNull(model.getSwitch()[30]);
		assertSame(SensorType.None, model.getTelemetry().getCurrentSensor());
	}

	@Test
	public void trimsMx12Model() throws IOException {
		// Helicopter content under code 16003600: the decoder keeps channels 0–5, 8 and 9, six
		// mappings, three controls, drops the Test phase and trainer channels 6 and 7.
		final BaseModel model = HoTTDecoder.decode(mx16(folder.getRoot(), "hHeli01.mdl", 16003600, true));

		assertSame(TransmitterType.mx12, model.getTransmitterType());
		assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "8", "9"), Arrays.stream(model.getChannel()).map(Channel::getNumber).toList());
		assertEquals(6, model.getChannelMapping().length);
		assertEquals(3, model.getPhase()[0].getControl().length);
		assertEquals(Arrays.asList("Global", "Normal", "Acro", "Autorotation"), phaseNames(model));
		assertEquals(Arrays.asList(model.getChannel()[1], model.getChannel()[3]), model.getTrainerConfig().getTrainerChannel());
		assertEquals(4, model.getTrainerConfig().getPupilChannel().size());
	}

	@Test
	public void readsHeaderOfCodeZeroFile() throws IOException {
		// Header only: bind state 10 reads as not bound while versions and id survive.
		final BaseModel model = HoTTDecoder.decode(new ModelFileBuilder(0).header(3, 1001, 0x42, 10).save(folder.getRoot(), "aPlain.mdl"));

		assertSame(TransmitterType.unknown, model.getTransmitterType());
		assertEquals(3, model.getAppVersion());
		assertEquals(1001, model.getMemoryVersion());
		assertEquals(0x42, model.getTransmitterId());
		assertFalse(model.isBound());
	}

	@Test
	public void refusesFilesItCannotRead() throws IOException {
		final File dir = folder.getRoot();
		final File damaged = mx16(dir, "aDamaged.mdl", 16003300, false);
		// the first section's check value, after the type code, the header and 33 bytes
		ModelFileBuilder.damage(damaged, 4096 + 33);
		final File shortFile = new File(dir, "aShort.mdl");
		// These four bytes are 16003300 little-endian, the MX-16 code with nothing after it.
		Files.write(shortFile.toPath(), new byte[] { (byte) 0xE4, 0x30, (byte) 0xF4, 0 });

		// Missing file, wrong extension, code 16003400 with only zeros, truncated file, name
		// starting with x, and the damaged check value must each raise IOException.
		for (final File file : new File[] { new File(dir, "aMissing.mdl"), mx16(dir, "aGlider.txt", 16003300, false), new ModelFileBuilder(16003400).save(dir, "aOther.mdl"),
				shortFile, mx16(dir, "xGlider.mdl", 16003300, false), damaged })
			try {
				HoTTDecoder.decode(file);
				fail(file.getName());
			}
			catch (IOException expected) {
				// refused
			}
	}

	static List<String> phaseNames(final BaseModel model) {
		return Arrays.stream(model.getPhase()).map(Phase::getPhaseName).toList();
	}
}
