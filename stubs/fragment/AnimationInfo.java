// Stands in for the fragment library's special-effect info (DefaultSpecialEffectsController.AnimationInfo); completeSpecialEffect() completes the effect.
package fragment;

public abstract class AnimationInfo {
    public abstract void completeSpecialEffect();
}
