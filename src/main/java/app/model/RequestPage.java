package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Paging state of a list loaded page by page (pages count from 1). A refresh asks for the first
 * page and replaces the list; a load-more asks for the next page and appends. A page shorter than
 * pageSize is the last one.
 */
public final class RequestPage {
    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    public int page;
    public final int pageSize;
    private boolean hasMore = true;

    public RequestPage(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    /** Default-argument form: mask bit 1 gives the first page, bit 2 the default page size. */
    public RequestPage(int page, int pageSize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? FIRST_PAGE : page, (mask & 2) != 0 ? DEFAULT_PAGE_SIZE : pageSize);
    }

    /** The page to request. */
    public final int resolvePage(boolean refresh) {
        return refresh ? FIRST_PAGE : page;
    }

    /** Whether the loaded page replaces the list instead of extending it. */
    public final boolean shouldResetPage(boolean refresh) {
        return refresh;
    }

    /** After a page of count items arrived: the next request asks for the page after it. */
    public final void advancePage(boolean refresh, int count) {
        page = resolvePage(refresh) + 1;
        hasMore = count >= pageSize;
    }

    /** Whether there may be more pages to load. */
    public final boolean hasPreviousPage() {
        return hasMore;
    }
}
