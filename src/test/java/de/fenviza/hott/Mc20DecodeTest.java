/*
 * Checks HoTTDecoder.decode on synthetic files built by mc20, which writes each section with
 * ModelFileBuilder so that every decoded field has a predictable value. The type code alone picks
 * the transmitter: the tests expect 16004300 to read as mc20, 16004600 as mc16, 16003700 as mx20
 * and 16004100 as mc14, and only mc20 to have logical switches. Other tests trace control values,
 * helicopter curve points and the refusal of a damaged check value.
 */
package de.fenviza.hott;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import gde.model.BaseModel;
import gde.model.Channel;
import gde.model.Control;
import gde.model.CurvePoint;
import gde.model.Phase;
import gde.model.enums.ControlMode;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchType;
import gde.model.enums.TransmitterType;
import gde.model.helicopter.HelicopterPhase;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Mc20DecodeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A file in BaseModelReader's layout. Block b of control i in phase p holds b * 1000 + i * 10
	 * + p; the toggle switches of control i have code 9 + i, the input controls code i.
	 */
	private File mc20(final String name, final long code, final boolean heli) throws IOException {
		// Each section opens with begin and closes with check; refusesSectionWithWrongCheckValue
		// shows that decode rejects a section whose check value no longer matches.
		final ModelFileBuilder b = new ModelFileBuilder(code).header(1, 2, 3, 1);
		b.begin();
		// The trainer section holds sixteen bytes that alternate between 0 and 1.
		// decodesWingedMc20Model expects pupil channels 0, 2, 4, 6, 8 and 10, and six trainer
		// channels.
		for (int i = 0; i < 16; i++)
			b.i8(i % 2);
		b.check().begin();
		// Five blocks of 8 controls by 8 phases, control by control, each block followed by 32
		// zero bytes. For example, block 3, control 3, phase 5 holds 3 * 1000 + 3 * 10 + 5 = 3035,
		// the offset the test expects.
		for (int block = 1; block < 6; block++) {
			for (int i = 0; i < 8; i++)
				for (int p = 0; p < 8; p++)
					b.i32(block * 1000 + i * 10 + p);
			b.zeros(32);
		}
		// The toggle high pairs, in the same order, so i = control * 8 + phase. Control 3 in phase
		// 5 is i = 29, which gives direction 29 % 2 = 1 and code 9 + 29 / 8 = 12.
		for (int i = 0; i < 64; i++)
			b.i32(i % 2, 9 + i / 8);
		b.zeros(64);
		// The toggle low pairs have direction 0 and code -1 for every control and phase, and are
		// expected back as Unassigned.
		for (int i = 0; i < 64; i++)
			b.i32(0, -1);
		b.zeros(64);
		// One input control code per entry, equal to the control index: control 3 gets 3, which is
		// expected as SW4.
		for (int i = 0; i < 64; i++)
			b.i32(i / 8);
		// One mode per control, alternating 0 and 1, so control 3 gets 1 and is expected as
		// ControlMode.Phase.
		b.zeros(32).i32(0, 1, 0, 1, 0, 1, 0, 1).zeros(4).check();
		// A section of eight phase codes, one for each phase, which are expected to read as the
		// phase names checked below.
		b.begin().i8(1, 2, 4, 6, 8, 10, 12, 15).check().begin();
		// Each curve record has 40 bytes: six 16-bit positions, 4 zeros, six 16-bit values
		// starting with the record index c, 4 zeros, six enabled bytes and 2 zeros. Winged files
		// write 24 * 40 = 960 zero bytes, so the section has the same length.
		if (heli)
			for (int c = 0; c < 24; c++)
				b.i16(-100, -60, -20, 20, 60, 100).zeros(4).i16(c, 1, 2, 3, 4, 5).zeros(4).i8(0, 1, 0, 1, 0, 0).zeros(2);
		else
			b.zeros(960);
		b.check().begin();
		// Twelve channel mapping ints, from 3 to 14; the test reads the first one, stored as 3,
		// back as input channel 2.
		for (int i = 0; i < 12; i++)
			b.i32(i + 3);
		// Writes the finished file into the temporary folder under the given name and returns it.
		return b.zeros(4).check().save(folder.getRoot(), name);
	}

	@Test
	public void decodesWingedMc20Model() throws IOException {
		final BaseModel model = HoTTDecoder.decode(mc20("aPlane03.mdl", 16004300, false));

		assertSame(TransmitterType.mc20, model.getTransmitterType());
		assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "16", "17"), Arrays.stream(model.getChannel()).map(Channel::getNumber).toList());
		assertEquals(2, model.getReceiver().length);
		assertEquals(12, model.getReceiver()[1].getChannelMapping().length);
		assertEquals(Arrays.asList("0", "2", "4", "6", "8", "10"), model.getTrainerConfig().getPupilChannel().stream().map(Channel::getNumber).toList());
		assertEquals(6, model.getTrainerConfig().getTrainerChannel().size());
		assertEquals(4, model.getControlSwitch().length);
		assertEquals(4, model.getLogicalSwitch().length);

		assertEquals(Arrays.asList("Normal", "Takeoff", "Thermal", "Distance", "Speed", "Acro", "Landing", "Test"), Mx16DecodeTest.phaseNames(model));
		// Every block value for phase 5, control 3 ends in 35, so the leading digit of each value
		// below shows which block the field was read from.
		final Phase phase = model.getPhase()[5];
		assertEquals(8, phase.getControl().length);
		final Control control = phase.getControl()[3];
		// The two time blocks are read as tenths: 1035 becomes 103.5 and 2035 becomes 203.5.
		assertEquals(103.5, control.getTimeLow(), 0);
		assertEquals(203.5, control.getTimeHigh(), 0);
		assertEquals(3035, control.getOffset());
		assertEquals(4035, control.getTravelLow());
		assertEquals(5035, control.getTravelHigh());
		assertSame(SwitchType.ToggleSwitch, control.getToggleHighSwitch().getType());
		assertEquals(1, control.getToggleHighSwitch().getDirection());
		// Code 12 is expected to read as SW13 on mc20.
		assertSame(SwitchAssignment.SW13, control.getToggleHighSwitch().getAssignment());
		assertSame(SwitchAssignment.Unassigned, control.getToggleLowSwitch().getAssignment());
		assertSame(SwitchType.InputControl, control.getInputControl().getType());
		assertSame(SwitchAssignment.SW4, control.getInputControl().getAssignment());
		assertSame(ControlMode.Phase, control.getMode());
		assertEquals(12, model.getChannelMapping().length);
		assertEquals(2, model.getChannelMapping()[0].getInputChannel());
	}

	@Test
	public void readsHelicopterCurves() throws IOException {
		final HelicopterPhase phase = (HelicopterPhase) HoTTDecoder.decode(mc20("hHeli.mdl", 16004300, true)).getPhase()[7];

		final CurvePoint[] points = phase.getHelicopterMixer().getTailCurve().getPoint();
		assertEquals(6, points.length);
		assertEquals(-60, points[1].getPosition());
		// The first value of each curve record is its index c, so 23 here shows that phase 7's
		// tail curve comes from the last of the 24 records.
		assertEquals(23, points[0].getValue());
		assertArrayEquals(new boolean[] { true, true, false, true, false, true }, new boolean[] { points[0].isEnabled(), points[1].isEnabled(), points[2].isEnabled(),
				points[3].isEnabled(), points[4].isEnabled(), points[5].isEnabled() });
	}

	@Test
	public void readsMc16Model() throws IOException {
		// Same layout with a different type code: it reads as mc16 and has no logical switches.
		final BaseModel model = HoTTDecoder.decode(mc20("aPlane.mdl", 16004600, false));

		assertSame(TransmitterType.mc16, model.getTransmitterType());
		assertNull(model.getLogicalSwitch());
	}

	@Test
	public void readsMx20ModelWithItsAssignments() throws IOException {
		final BaseModel model = HoTTDecoder.decode(mc20("aPlane.mdl", 16003700, false));

		assertSame(TransmitterType.mx20, model.getTransmitterType());
		assertNull(model.getLogicalSwitch());
		// On mx20, control 7's code 9 + 7 = 16 is expected to read as GB9, not as a numbered SW
		// value.
		assertSame(SwitchAssignment.GB9, model.getPhase()[0].getControl()[7].getToggleHighSwitch().getAssignment());
	}

	@Test
	public void readsMc14Model() throws IOException {
		final BaseModel model = HoTTDecoder.decode(mc20("aPlane.mdl", 16004100, false));

		assertSame(TransmitterType.mc14, model.getTransmitterType());
		assertNull(model.getLogicalSwitch());
	}

	@Test
	public void refusesSectionWithWrongCheckValue() throws IOException {
		final File file = mc20("aPlane.mdl", 16004300, false);
		// the trainer section's check value, after the type code, the header and 16 bytes
		ModelFileBuilder.damage(file, 4096 + 16);
		try {
			// The damaged check value must make decode throw IOException rather than return a
			// model.
			HoTTDecoder.decode(file);
			fail();
		}
		catch (IOException expected) {
			// refused
		}
	}
}
