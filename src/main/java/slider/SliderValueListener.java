/*
 * Forwards each animation update's value to the press-feedback helper and ignores the velocity.
 */
package slider;

import animation.ValueAnimation;

public final class SliderValueListener implements ValueAnimation.UpdateListener {

    public final PressFeedbackHelper controller;

    public SliderValueListener(PressFeedbackHelper controller) {
        this.controller = controller;
    }

    @Override
    public final void onUpdate(ValueAnimation animation, float value, float velocity) {
        controller.onValueChanged(value);
    }
}
