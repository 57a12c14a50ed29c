/*
 * Declares a class with no members in the entity animations package.
 */
package net.ralnerio.xiphoid.entity.animations;

public class ModAnimationDefinitions {
}
