/*
 * Describes one receiver: its number, its rfid, whether telemetry is on, whether it is bound, and
 * an array of ChannelMapping that routes input channels to output channels. Only the rfid and the
 * mappings can be read back.
 */
package gde.model;

/**
 * A receiver bound to the model.
 */
public class Receiver {
	private int number;
	private long rfid;
	private boolean telemetry;
	private boolean bound;
	private ChannelMapping[] channelMapping;

	public void setNumber(int number) {
		this.number = number;
	}

	public long getRfid() {
		return rfid;
	}

	public void setRfid(long rfid) {
		this.rfid = rfid;
	}

	public void setTelemetry(boolean telemetry) {
		this.telemetry = telemetry;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public ChannelMapping[] getChannelMapping() {
		return channelMapping;
	}

	public void setChannelMapping(ChannelMapping[] channelMapping) {
		this.channelMapping = channelMapping;
	}
}
