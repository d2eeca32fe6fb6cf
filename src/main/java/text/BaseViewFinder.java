/*
 * Adds no members to ViewFinder; it inherits all behavior unchanged.
 */
package text;

import finder.ViewFinder;

public class BaseViewFinder extends ViewFinder {
}
