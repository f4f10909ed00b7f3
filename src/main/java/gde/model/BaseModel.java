/*
 * Holds the values read from a model file as a mutable bean. Each private field has a getter and
 * setter that read or assign it directly, with no checks, conversion or copying, and getModelType
 * is left to subclasses. Until a setter runs, fields keep Java defaults: numbers are zero,
 * booleans false, and every array, string, enum and object reference is null. Array setters store
 * the caller's array itself, so later changes to its elements show through the getter, and every
 * holder of that reference shares the same array.
 */
package gde.model;

import gde.model.enums.ModelType;
import gde.model.enums.StickMode;
import gde.model.enums.TransmitterType;
import gde.model.enums.Vendor;

/**
 * A transmitter model: the values that a model file holds, common to all model types.
 */
public abstract class BaseModel {
	private int appVersion;
	private boolean bound;
	/**
	 * Null until setChannel runs; callers walking the channels must handle null as well as an
	 * empty array.
	 */
	private Channel[] channel;
	private ChannelMapping[] channelMapping;
	private Clock[] clock;
	private ControlSwitch[] controlSwitch;
	/**
	 * Kept exactly as passed to the setter; no unit or range is enforced here, so any double,
	 * including a negative or NaN, is stored as is.
	 */
	private double failSafeDelay;
	private boolean failSafeSettingCheck;
	private FreeMixer[] freeMixer;
	/**
	 * setLogicalSwitch accepts null, and null is also the default, so a null here cannot tell an
	 * unset list from one cleared on purpose.
	 */
	private LogicalSwitch[] logicalSwitch;
	private int memoryVersion;
	private String modelName;
	private int modelNumber;
	private Phase[] phase;
	private Receiver[] receiver;
	private StickMode stickMode;
	/**
	 * The field is named switches, but its accessor pair is getSwitch and setSwitch, so a search
	 * for the field name will not find its callers.
	 */
	private Switch[] switches;
	private Telemetry telemetry;
	private ThrottleSettings throttleSettings;
	private TrainerConfig trainerConfig;
	/**
	 * Held as a long, so the full range of whatever the reader assigns is kept without narrowing
	 * to int.
	 */
	private long transmitterId;
	/**
	 * setTransmitterType takes any value, null included, and a later call simply replaces an
	 * earlier one.
	 */
	private TransmitterType transmitterType;
	private Vendor vendor;

	public int getAppVersion() {
		return appVersion;
	}

	/**
	 * No link to memoryVersion is kept; each version field is set and read on its own.
	 */
	public void setAppVersion(int appVersion) {
		this.appVersion = appVersion;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public Channel[] getChannel() {
		return channel;
	}

	public void setChannel(Channel[] channel) {
		this.channel = channel;
	}

	public ChannelMapping[] getChannelMapping() {
		return channelMapping;
	}

	public void setChannelMapping(ChannelMapping[] channelMapping) {
		this.channelMapping = channelMapping;
	}

	public Clock[] getClock() {
		return clock;
	}

	public void setClock(Clock[] clock) {
		this.clock = clock;
	}

	public ControlSwitch[] getControlSwitch() {
		return controlSwitch;
	}

	public void setControlSwitch(ControlSwitch[] controlSwitch) {
		this.controlSwitch = controlSwitch;
	}

	public double getFailSafeDelay() {
		return failSafeDelay;
	}

	public void setFailSafeDelay(double failSafeDelay) {
		this.failSafeDelay = failSafeDelay;
	}

	public boolean isFailSafeSettingCheck() {
		return failSafeSettingCheck;
	}

	public void setFailSafeSettingCheck(boolean failSafeSettingCheck) {
		this.failSafeSettingCheck = failSafeSettingCheck;
	}

	public FreeMixer[] getFreeMixer() {
		return freeMixer;
	}

	public void setFreeMixer(FreeMixer[] freeMixer) {
		this.freeMixer = freeMixer;
	}

	public LogicalSwitch[] getLogicalSwitch() {
		return logicalSwitch;
	}

	public void setLogicalSwitch(LogicalSwitch[] logicalSwitch) {
		this.logicalSwitch = logicalSwitch;
	}

	public int getMemoryVersion() {
		return memoryVersion;
	}

	public void setMemoryVersion(int memoryVersion) {
		this.memoryVersion = memoryVersion;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public int getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(int modelNumber) {
		this.modelNumber = modelNumber;
	}

	public Phase[] getPhase() {
		return phase;
	}

	public void setPhase(Phase[] phase) {
		this.phase = phase;
	}

	public Receiver[] getReceiver() {
		return receiver;
	}

	public void setReceiver(Receiver[] receiver) {
		this.receiver = receiver;
	}

	public StickMode getStickMode() {
		return stickMode;
	}

	public void setStickMode(StickMode stickMode) {
		this.stickMode = stickMode;
	}

	public Switch[] getSwitch() {
		return switches;
	}

	public void setSwitch(Switch[] switches) {
		this.switches = switches;
	}

	public Telemetry getTelemetry() {
		return telemetry;
	}

	public void setTelemetry(Telemetry telemetry) {
		this.telemetry = telemetry;
	}

	public ThrottleSettings getThrottleSettings() {
		return throttleSettings;
	}

	public void setThrottleSettings(ThrottleSettings throttleSettings) {
		this.throttleSettings = throttleSettings;
	}

	public TrainerConfig getTrainerConfig() {
		return trainerConfig;
	}

	public void setTrainerConfig(TrainerConfig trainerConfig) {
		this.trainerConfig = trainerConfig;
	}

	public long getTransmitterId() {
		return transmitterId;
	}

	public void setTransmitterId(long transmitterId) {
		this.transmitterId = transmitterId;
	}

	public TransmitterType getTransmitterType() {
		return transmitterType;
	}

	public void setTransmitterType(TransmitterType transmitterType) {
		this.transmitterType = transmitterType;
	}

	public Vendor getVendor() {
		return vendor;
	}

	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}

	/**
	 * @return which kind of model this is
	 */
	public abstract ModelType getModelType();
}
