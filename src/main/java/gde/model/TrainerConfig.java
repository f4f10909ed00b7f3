/*
 * Holds the trainer link: the trainer Switch, the channel lists of the trainer side and the pupil
 * side, whether the link is wireless, and a long id for each side. The switch can be set but not
 * read, and both lists are kept by reference. The mc20 test expects six channels on each side.
 */
package gde.model;

import java.util.List;

/**
 * The trainer settings: switch, channels of each side and the transmitter ids.
 */
public class TrainerConfig {
	private Switch trainerSwitch;
	private List<Channel> trainerChannel;
	private List<Channel> pupilChannel;
	private boolean wireless;
	private long trainerId;
	private long pupilId;

	public void setTrainerSwitch(Switch trainerSwitch) {
		this.trainerSwitch = trainerSwitch;
	}

	public List<Channel> getTrainerChannel() {
		return trainerChannel;
	}

	public void setTrainerChannel(List<Channel> trainerChannel) {
		this.trainerChannel = trainerChannel;
	}

	public List<Channel> getPupilChannel() {
		return pupilChannel;
	}

	public void setPupilChannel(List<Channel> pupilChannel) {
		this.pupilChannel = pupilChannel;
	}

	public boolean isWireless() {
		return wireless;
	}

	public void setWireless(boolean wireless) {
		this.wireless = wireless;
	}

	public long getTrainerId() {
		return trainerId;
	}

	public void setTrainerId(long trainerId) {
		this.trainerId = trainerId;
	}

	public long getPupilId() {
		return pupilId;
	}

	public void setPupilId(long pupilId) {
		this.pupilId = pupilId;
	}
}
