package gde.model;

/**
 * Routes a transmitter input channel to an output channel.
 */
public class ChannelMapping {
	private int outputChannel;
	private long inputChannel;

	public void setOutputChannel(int outputChannel) {
		this.outputChannel = outputChannel;
	}

	public long getInputChannel() {
		return inputChannel;
	}

	public void setInputChannel(long inputChannel) {
		this.inputChannel = inputChannel;
	}
}
