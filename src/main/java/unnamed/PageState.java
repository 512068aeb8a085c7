package unnamed;

/**
 * A tutorial page's state, held by TutorialData.pages.
 */
public final class PageState {
}
