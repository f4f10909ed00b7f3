/*
 * Tests round trips of model files. Files built by Mx16DecodeTest.mx16 are decoded with
 * HoTTDecoder and encoded again into a fresh folder, and each output must carry the input's name
 * and match it byte for byte. A second test expects encode to throw IOException in three cases: a
 * destination naming the model file instead of a folder, a model whose vendor was cleared, and a
 * model decoded from a file with another type code.
 */
package de.fenviza.hott;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gde.model.BaseModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncodeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void encodesWhatItDecodes() throws IOException {
		final File out = folder.newFolder();
		for (final String name : new String[] { "aGlider07.mdl", "hHeli12.mdl" }) {
			// The name decides the layout: names starting with h use the helicopter layout, so one
			// winged model and one helicopter model make the round trip.
			final File file = Mx16DecodeTest.mx16(folder.getRoot(), name, 16003300, name.startsWith("h"));

			// The output goes to a separate empty folder, so the encoded file cannot overwrite its
			// source.
			final File encoded = HoTTDecoder.encode(HoTTDecoder.decode(file), out);

			assertEquals(new File(out, name), encoded);
			assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(encoded.toPath()));
		}
	}

	@Test
	public void refusesWhatItCannotWrite() throws IOException {
		final File dir = folder.getRoot();
		final BaseModel mx16 = HoTTDecoder.decode(Mx16DecodeTest.mx16(dir, "aGlider07.mdl", 16003300, false));
		final BaseModel other = HoTTDecoder.decode(Mx16DecodeTest.mx16(dir, "aGlider08.mdl", 16003300, false));
		// Clearing the vendor turns this model into one that encode must refuse.
		other.setVendor(null);
		final BaseModel mx12 = HoTTDecoder.decode(Mx16DecodeTest.mx16(dir, "aGlider09.mdl", 16003600, false));

		// Each row pairs a model with a destination, and every row must end in IOException.
		for (final Object[] call : new Object[][] { { mx16, new File(dir, "aGlider07.mdl") }, { other, dir }, { mx12, dir } })
			try {
				HoTTDecoder.encode((BaseModel) call[0], (File) call[1]);
				// Reached only if encode returned; the destination in the message shows which row
				// failed.
				fail(String.valueOf(call[1]));
			}
			catch (IOException expected) {
				// refused
			}
	}
}
