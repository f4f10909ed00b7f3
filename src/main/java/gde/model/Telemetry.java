/*
 * Gathers a model's telemetry settings: a voice delay, the list of selected sensor types, a
 * current sensor with its current page, and three Switch references for voice repeat, voice
 * trigger and vario tone. The three switches can be set but not read. The list is held by
 * reference, so adding to the list returned by getSelectedSensor changes this object.
 */
package gde.model;

import gde.model.enums.SensorType;
import java.util.List;

/**
 * The telemetry settings: voice output and sensors.
 */
public class Telemetry {
	private int voiceDelay;
	private List<SensorType> selectedSensor;
	private SensorType currentSensor;
	private int currentSensorPage;
	private Switch voiceRepeat;
	private Switch voiceTrigger;
	private Switch varioTone;

	public int getVoiceDelay() {
		return voiceDelay;
	}

	public void setVoiceDelay(int voiceDelay) {
		this.voiceDelay = voiceDelay;
	}

	public List<SensorType> getSelectedSensor() {
		return selectedSensor;
	}

	public void setSelectedSensor(List<SensorType> selectedSensor) {
		this.selectedSensor = selectedSensor;
	}

	public SensorType getCurrentSensor() {
		return currentSensor;
	}

	public void setCurrentSensor(SensorType currentSensor) {
		this.currentSensor = currentSensor;
	}

	public int getCurrentSensorPage() {
		return currentSensorPage;
	}

	public void setCurrentSensorPage(int currentSensorPage) {
		this.currentSensorPage = currentSensorPage;
	}

	public void setVoiceRepeat(Switch voiceRepeat) {
		this.voiceRepeat = voiceRepeat;
	}

	public void setVoiceTrigger(Switch voiceTrigger) {
		this.voiceTrigger = voiceTrigger;
	}

	public void setVarioTone(Switch varioTone) {
		this.varioTone = varioTone;
	}
}
