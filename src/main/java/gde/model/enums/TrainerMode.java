/*
 * The two sides of a trainer link: Pupil or Trainer.
 */
package gde.model.enums;

public enum TrainerMode {
	Pupil, Trainer
}
