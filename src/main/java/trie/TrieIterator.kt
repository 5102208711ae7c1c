package trie

/**
 * Implementation of a [ListIterator] over trie node.
 *
 * @param root the root trie node where iteration starts.
 * @param index the index where the iteration starts.
 * @param endIndex the index of the end of the iteration.
 * @param size the number of levels of the path from [root] down to the leaf buffer.
 */
internal class TrieIterator<out E>(root: Array<Any?>, index: Int, endIndex: Int, private var size: Int) : AbstractTrieIterator<E>(index, endIndex) {
    private var path: Array<Any?> = arrayOfNulls(size)
    private var atEnd = index == endIndex

    init {
        path[0] = root
        // At the end there is no element at index, so the path is filled for index - 1; previous()
        // can then read the last element without refilling.
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun currentElement(): E {
        // The low five bits pick the slot in the 32-element leaf, e.g. index 37 gives 37 and 31 =
        // 5.
        val index = index() and 0x1F
        return (path[size - 1] as Array<E>)[index]
    }

    @Suppress("UNCHECKED_CAST")
    private fun fillPath(index: Int, fromPathIndex: Int) {
        // The shift drops by 5 per level, so the leaf level is reached with shift 5.
        var shift = 5 * (size - fromPathIndex)
        for (level in fromPathIndex until size) {
            path[level] = (path[level - 1] as Array<Any?>)[indexAt(index, shift)]
            shift -= 5
        }
    }

    private fun alignPath(correctIndex: Int) {
        var shift = 0
        // Counts the trailing levels whose index digit equals correctIndex (0 after stepping
        // forward, 31 after stepping back). Only those levels crossed a node boundary and need
        // refilling.
        while (indexAt(index(), shift) == correctIndex) {
            shift += 5
        }
        if (shift > 0) {
            val fromPathIndex = size - 1 - shift / 5
            fillPath(index(), fromPathIndex + 1)
        }
    }

    fun reset(root: Array<Any?>, index: Int, endIndex: Int, size: Int) {
        setIndex(index)
        setEndIndex(endIndex)
        this.size = size

        if (path.size < size) {
            path = arrayOfNulls(size)
        }

        path[0] = root
        atEnd = index == endIndex
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val current = currentElement()
        setIndex(index() + 1)

        if (index() == endIndex()) {
            // Iterator points to the end of the array, no need to prepare the path.
            atEnd = true
        } else {
            alignPath(0)
        }

        return current
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        setIndex(index() - 1)

        // The path already holds the leaf of index - 1, which was filled in init or reset.
        if (atEnd) {
            atEnd = false
            return currentElement()
        }

        alignPath(31)
        return currentElement()
    }
}
