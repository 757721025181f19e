/*
 * Common contract for shape descriptions that each build their drawing Content from a drawable, a
 * composition and a layer.
 */
package anim.content.shape;

import com.oplus.anim.EffectiveAnimationDrawable;

import anim.drawing.Content;

public abstract interface ShapeContentFactory {

    Content createContent(EffectiveAnimationDrawable drawable, com.oplus.anim.a_2 composition, com.oplus.anim.model.layer.a_2 layer);
}
