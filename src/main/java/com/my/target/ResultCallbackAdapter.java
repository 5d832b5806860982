/*
 * Forwards a loader's result to a section controller along with the section and proportion
 * captured at construction. Kind 1 passes it to AudioSectionController as an AudioAdResult, every
 * other kind to VideoSectionController as a VideoAdResult, so the result type must match the
 * owner's kind.
 */
package com.my.target;

public final class ResultCallbackAdapter implements VideoAdEngine.Listener, AudioAdEngine.Listener {
  public final int kind;
  
  public final Object owner;
  
  public final float proportion;
  
  public final AudioSection section;
  
  public ResultCallbackAdapter(VideoSectionController owner, AudioSection section, float proportion) {
    this.kind = 0;
    this.owner = owner;
    this.section = section;
    this.proportion = proportion;
  }
  
  public ResultCallbackAdapter(AudioSectionController owner, AudioSection section, float proportion) {
    this.kind = 1;
    this.owner = owner;
    this.section = section;
    this.proportion = proportion;
  }
  
  @Override
  public final void onResult(AdResult result, String message) {
    switch (this.kind) {
      default:
        VideoSectionController.handleSectionResult((VideoSectionController)this.owner, this.section, this.proportion, (VideoAdResult)result, message);
        return;
      case 1:
        break;
    } 
    AudioSectionController.handleSectionResult((AudioSectionController)this.owner, this.section, this.proportion, (AudioAdResult)result, message);
  }
}
