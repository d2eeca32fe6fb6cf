/*
 * Adds no members; behaves exactly as BaseViewFinder and ViewFinder.
 */
package text;

public class ViewFinderImpl extends BaseViewFinder { }
