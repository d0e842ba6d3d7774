package app.topics

import java.util.Objects

/**
 * 기능 : 주제 요소 목록을 가지고 동일성을 확인할 수 있는 클래스
 */
class Topics(
    /**
     * 기능 : Topic 클래스 요소들의 리스트
     */
    val topics: List<Topic>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topics) return false

        // Order is ignored. Sizes must match, so duplicates count only through the size check.
        return (topics.size == other.topics.size) &&
                (HashSet(topics) == HashSet(other.topics))
    }

    override fun hashCode(): Int {
        // Hashes the size and the set of topics, so list order does not matter.
        return Objects.hash(topics.size, HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=${topics}"
    }
}
