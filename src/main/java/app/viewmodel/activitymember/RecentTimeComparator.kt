package app.viewmodel.activitymember

import app.session.model.GroupItem.MemberItem

class RecentTimeComparator : Comparator<MemberItem> {
    override fun compare(
        o1: MemberItem,
        o2: MemberItem,
    ): Int {
        return compareValues(o2.time, o1.time)
    }
}
