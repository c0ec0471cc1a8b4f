/*
 * Stand-in for FetchableImageView of the outside image library Shutterbug, which no registry
 * serves. BranchDetail only declares a field of this type, so the class holds nothing.
 */
package com.applidium.shutterbug;

public class FetchableImageView {
}
