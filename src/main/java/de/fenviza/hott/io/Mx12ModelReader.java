package de.fenviza.hott.io;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Control;
import gde.model.Phase;
import gde.model.enums.ModelType;
import gde.model.enums.TransmitterType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reduces the model read by the parent reader to the MX-12 layout
 */
final class Mx12ModelReader extends Mx16ModelReader {
  @Override
  protected final void read() throws IOException {
    // The parent read() runs first, because the picks below index up to channel 10, mapping 6,
    // control 5 of phase 1 and phase 5 of the parent layout.
    super.read();

    model.setTransmitterType(TransmitterType.mx12);

    //keep channels 1-6 and 9-10, and the first 6 channel mappings
    Channel[] channels = {model.getChannel()[0], model.getChannel()[1], model.getChannel()[2], model.getChannel()[3], model.getChannel()[4], model.getChannel()[5], model.getChannel()[8], model.getChannel()[9]};
    model.setChannel(channels);
    ChannelMapping[] channelMappings = {model.getChannelMapping()[0], model.getChannelMapping()[1], model.getChannelMapping()[2], model.getChannelMapping()[3], model.getChannelMapping()[4], model.getChannelMapping()[5]};
    model.setChannelMapping(channelMappings);

    //Remove all but 3 controls from phase 1
    Control[] control = { model.getPhase()[0].getControl()[0], model.getPhase()[0].getControl()[1], model.getPhase()[0].getControl()[4] };
    model.getPhase()[0].setControl(control);

    //keep four phases, helicopters use the fifth phase as the fourth
    Phase[] phase = { model.getPhase()[0], model.getPhase()[1], model.getPhase()[2], model.getModelType() == ModelType.Helicopter ? model.getPhase()[4] : model.getPhase()[3] };
    model.setPhase(phase); 

    //remove channels above 5 from pupil and trainer
    List<Channel> list = new ArrayList<Channel>();
    // Matching channels are collected first and removed after the loop, since removing while
    // iterating the same list throws ConcurrentModificationException.
    for (Channel channel : model.getTrainerConfig().getPupilChannel()) {
      // Channel numbers are strings, and one that isn't numeric throws NumberFormatException here.
      if (Integer.parseInt(channel.getNumber()) > 5) list.add(channel);
    }
    model.getTrainerConfig().getPupilChannel().removeAll(list);
    // The same list is reused for the trainer channels, so it must be emptied first.
    list.clear();
    for (Channel channel : model.getTrainerConfig().getTrainerChannel()) {
      if (Integer.parseInt(channel.getNumber()) > 5) list.add(channel);
    }
    model.getTrainerConfig().getTrainerChannel().removeAll(list);
  }
}
