/*
 * Parses date strings and path strings into n1.d_2 and o1.a_2 values, walks and edits a tree of
 * n1.h_2 nodes along such a path, and wraps a few coroutine start and continuation helpers.
 * expandXPath turns a path string into a list of typed steps. findNode resolves the first step
 * with findSchemaNode and each later step with followXPathStep, which delegates to findChildNode,
 * to a qualifier lookup or to array indexing. Nodes created along the way are marked through g,
 * and deleteNode removes the first of them if the walk fails. The coroutine helpers share no state
 * with the tree code.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("UNCHECKED_CAST")

package androidx.transition

import com.adobe.internal.xmp.XMPException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import w.c_2

// Members of SharedHelpers that copy library-private code (xmpcore impl nodes, kotlinx-coroutines internals); kept out.
class SharedHelpersInternals {

    companion object {
        /**
         * Reads the string left to right, and each later part is read only while state.d() holds,
         * so any prefix that runs past the year is accepted and unset parts keep the zeros written
         * below. The separators the code checks, in order, are '-', '-', 'T', ':', ':' and '.',
         * followed by a zone of 'Z', '+' or '-'. Every rejection is an XMPException with code 5,
         * and the bounds passed to state.c (9999, 12, 31, 23, 59) cap each number.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun parseIsoDate(iso: String?): n1.d_2 {
            // A null or empty string fails at once with code 5, so the parse below always has at
            // least one character.
            if (iso == null || iso.length == 0) {
                throw XMPException("Empty convert-string", 5)
            }
            // The result starts with zero numbers, a null g and false booleans, so parts the
            // string leaves out stay zero.
            val dateTime = n1.d_2()
            dateTime.a = 0
            dateTime.b = 0
            dateTime.c = 0
            dateTime.d = 0
            dateTime.e = 0
            dateTime.f = 0
            dateTime.g = null
            dateTime.i = false
            dateTime.j = false
            dateTime.r = false
            if (iso.length != 0) {
                val state = c_2(0)
                state.a = 0
                state.b = iso
                // A leading '-' marks a negative year, and the same index-0 test later decides the
                // sign of the stored year.
                if (state.b(0) == '-') {
                    state.f()
                }
                val year = state.c(9999, "Invalid year in date string")
                // After the year only '-' may follow, and any other character is rejected before
                // the year is stored.
                if (state.d() && state.a() != '-') {
                    throw XMPException("Invalid date string, after year", 5)
                }
                dateTime.r(if (state.b(0) == '-') -year else year)
                if (state.d()) {
                    state.f()
                    val month = state.c(12, "Invalid month in date string")
                    if (state.d() && state.a() != '-') {
                        throw XMPException("Invalid date string, after month", 5)
                    }
                    dateTime.f(month)
                    if (state.d()) {
                        state.f()
                        val day = state.c(31, "Invalid day in date string")
                        // The date part must end at 'T', so after the day any other character is
                        // an error.
                        if (state.d() && state.a() != 'T') {
                            throw XMPException("Invalid date string, after day", 5)
                        }
                        dateTime.a(day)
                        if (state.d()) {
                            state.f()
                            dateTime.b(state.c(23, "Invalid hour in date string"))
                            if (state.d()) {
                                // Minutes are optional: when the character after the hour is not
                                // ':', control skips ahead to the seconds and zone checks below.
                                if (state.a() == ':') {
                                    state.f()
                                    val minute = state.c(59, "Invalid minute in date string")
                                    if (state.d() && state.a() != ':' && state.a() != 'Z' && state.a() != '+' && state.a() != '-') {
                                        throw XMPException("Invalid date string, after minute", 5)
                                    }
                                    dateTime.d(minute)
                                }
                                if (state.d()) {
                                    if (state.d() && state.a() == ':') {
                                        state.f()
                                        val second = state.c(59, "Invalid whole seconds in date string")
                                        if (state.d() && state.a() != '.' && state.a() != 'Z' && state.a() != '+' && state.a() != '-') {
                                            throw XMPException("Invalid date string, after whole seconds", 5)
                                        }
                                        dateTime.o(second)
                                        if (state.a() == '.') {
                                            state.f()
                                            // The start position is kept so that the number of
                                            // fraction digits read can be measured from state.a
                                            // afterwards.
                                            val digitsStart = state.a
                                            var nanoSeconds = state.c(999999999, "Invalid fractional seconds in date string")
                                            if (state.d() && state.a() != 'Z' && state.a() != '+' && state.a() != '-') {
                                                throw XMPException("Invalid date string, after fractional second", 5)
                                            }
                                            // Scale the fraction to exactly nine digits.
                                            var digits = state.a - digitsStart
                                            while (digits > 9) {
                                                nanoSeconds /= 10
                                                digits--
                                            }
                                            // For ".5" one digit was read, so 5 is multiplied by
                                            // 10 eight times and becomes 500000000 nanoseconds.
                                            while (digits < 9) {
                                                nanoSeconds *= 10
                                                digits++
                                            }
                                            dateTime.l(nanoSeconds)
                                        }
                                    } else if (state.a() != 'Z' && state.a() != '+' && state.a() != '-') {
                                        throw XMPException("Invalid date string, after time", 5)
                                    }
                                    if (state.d()) {
                                        var sign: Int
                                        var zoneHour = 0
                                        var zoneMinute: Int
                                        // 'Z' sets sign to 0, which gives a zero offset.
                                        if (state.a() == 'Z') {
                                            state.f()
                                            zoneMinute = 0
                                            sign = 0
                                        } else if (state.d()) {
                                            // '+' and '-' set sign to 1 or -1. The zone hour is
                                            // required, and the ':minute' part is optional and
                                            // defaults to 0.
                                            if (state.a() == '+') {
                                                sign = 1
                                            } else {
                                                if (state.a() != '-') {
                                                    throw XMPException("Time zone must begin with 'Z', '+', or '-'", 5)
                                                }
                                                sign = -1
                                            }
                                            state.f()
                                            val hour = state.c(23, "Invalid time zone hour in date string")
                                            var minute = 0
                                            if (state.d()) {
                                                if (state.a() != ':') {
                                                    throw XMPException("Invalid date string, after time zone hour", 5)
                                                }
                                                state.f()
                                                minute = state.c(59, "Invalid time zone minute in date string")
                                            }
                                            zoneMinute = minute
                                            zoneHour = hour
                                        } else {
                                            zoneMinute = 0
                                            sign = 0
                                        }
                                        // The offset is in milliseconds: "+02:30" gives (30*60000
                                        // + 2*3600000)*1 = 9000000, and "-05:00" gives -18000000.
                                        dateTime.q(SimpleTimeZone((zoneMinute * 60000 + zoneHour * 3600000) * sign, ""))
                                        // Anything left after the zone is rejected, so the zone is
                                        // always the last part.
                                        if (state.d()) {
                                            throw XMPException("Invalid date string, extra chars at end", 5)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return dateTime
        }

        /**
         * Emits a namespace step of kind Int.MIN_VALUE and a root property step of kind 1, then
         * one step for each later segment. The kinds are the ones followXPathStep dispatches on: 1
         * child name, 2 qualifier, 3 numeric index, 4 last(), 5 qualifier selector, 6 field
         * selector. Syntax errors throw code 102, and a null path throws code 4.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun expandXPath(schemaNs: String?, path: String?): o1.a_2 {
            if (path == null) {
                throw XMPException("Parameter must not be null", 4)
            }
            val expandedPath = o1.a_2(0)
            var pos = 0
            // The root name runs up to the first '/', '[' or '*'. For "dc:title[1]", pos stops at
            // 8.
            while (pos < path.length && "/[*".indexOf(path[pos]) < 0) {
                pos++
            }
            if (pos == 0) {
                throw XMPException("Empty initial XMPPath step", 102)
            }
            val rootProp = verifyXPathRoot(schemaNs, path.substring(0, pos))
            // A non-null aliasInfo replaces schemaNs and the root name in the first two steps with
            // names taken from aliasInfo.
            val aliasInfo = m1.b_2.a.a(rootProp)
            if (aliasInfo == null) {
                expandedPath.a(o1.b_2(schemaNs, Int.MIN_VALUE))
                expandedPath.a(o1.b_2(rootProp, 1))
            } else {
                expandedPath.a(o1.b_2(aliasInfo.a(), Int.MIN_VALUE))
                val rootStep = o1.b_2(verifyXPathRoot(aliasInfo.a(), aliasInfo.c()), 1)
                // The root step is marked with c and with aliasInfo's form bits in d, which
                // findNode reads when it creates that node.
                rootStep.c = true
                rootStep.d = aliasInfo.d().a
                expandedPath.a(rootStep)
                // Form bit 4096 appends a kind-5 step [?xml:lang='x-default'], and bit 512 appends
                // a kind-3 step [1], each with the same marks. 4096 is the 0x1000 bit that
                // followXPathStep tests when it creates a default language item.
                if (aliasInfo.d().c(4096)) {
                    val qualifierStep = o1.b_2("[?xml:lang='x-default']", 5)
                    qualifierStep.c = true
                    qualifierStep.d = aliasInfo.d().a
                    expandedPath.a(qualifierStep)
                } else if (aliasInfo.d().c(512)) {
                    val indexStep = o1.b_2("[1]", 3)
                    indexStep.c = true
                    indexStep.d = aliasInfo.d().a
                    expandedPath.a(indexStep)
                }
            }
            // nameStart and nameEnd bound the text that verifyQualifiedName checks. Index steps
            // reuse the end position from the previous segment.
            var nameStart = 0
            var previousNameEnd = 0
            while (pos < path.length) {
                // A '/' separator must be followed by more text, so "a/" fails as an empty
                // segment.
                if (path[pos] == '/') {
                    pos++
                    if (pos >= path.length) {
                        throw XMPException("Empty XMPPath segment", 102)
                    }
                }
                // '*' is only valid directly before '[', as in "*[2]", and it adds no step of its
                // own.
                if (path[pos] == '*') {
                    pos++
                    if (pos >= path.length || path[pos] != '[') {
                        throw XMPException("Missing '[' after '*'", 102)
                    }
                }
                val segment: o1.b_2
                var nameEnd: Int
                if (path[pos] != '[') {
                    nameEnd = pos
                    while (nameEnd < path.length && "/[*".indexOf(path[nameEnd]) < 0) {
                        nameEnd++
                    }
                    if (nameEnd == pos) {
                        throw XMPException("Empty XMPPath segment", 102)
                    }
                    segment = o1.b_2(path.substring(pos, nameEnd), 1)
                    nameStart = pos
                    pos = nameEnd
                } else {
                    // stepEnd starts just after '['. Digits make a kind-3 step: for "dc:title[1]",
                    // stepEnd moves from 9 to 10, the ']' check passes and the step text becomes
                    // "[1]".
                    var stepEnd = pos + 1
                    if ('0' <= path[stepEnd] && path[stepEnd] <= '9') {
                        while (stepEnd < path.length && '0' <= path[stepEnd] && path[stepEnd] <= '9') {
                            stepEnd++
                        }
                        segment = o1.b_2(null, 3)
                        nameEnd = previousNameEnd
                    } else {
                        // Otherwise the selector name runs up to ']' or '='. Reaching the end of
                        // the path without finding either is an error.
                        nameEnd = stepEnd
                        while (nameEnd < path.length && path[nameEnd] != ']' && path[nameEnd] != '=') {
                            nameEnd++
                        }
                        if (nameEnd >= path.length) {
                            throw XMPException("Missing ']' or '=' for array index", 102)
                        }
                        if (path[nameEnd] != ']') {
                            // After '=' the value must open with ' or ", and the loop then looks
                            // for the matching closing quote.
                            val quote = path[nameEnd + 1]
                            if (quote != '\'' && quote != '"') {
                                throw XMPException("Invalid quote in array selector", 102)
                            }
                            var valueEnd = nameEnd + 2
                            while (valueEnd < path.length) {
                                if (path[valueEnd] == quote) {
                                    // A doubled quote is an escaped quote inside the value.
                                    val next = valueEnd + 1
                                    if (next >= path.length || path[next] != quote) {
                                        break
                                    }
                                    // For [f='a''b'] the scan steps over both quotes of the pair
                                    // and stops at the quote just before ']'.
                                    valueEnd = next
                                }
                                valueEnd++
                            }
                            if (valueEnd >= path.length) {
                                throw XMPException("No terminating quote for array selector", 102)
                            }
                            segment = o1.b_2(null, 6)
                            // nameStart moves past '[' so that the name checked later starts at
                            // the field name. stepEnd jumps past the closing quote to where ']'
                            // must be.
                            nameStart = stepEnd
                            stepEnd = valueEnd + 1
                        } else {
                            // "[last()]" is the only other form accepted, and it is compared on
                            // the text from '[' up to ']'.
                            if ("[last()" != path.substring(pos, nameEnd)) {
                                throw XMPException("Invalid non-numeric array index", 102)
                            }
                            segment = o1.b_2(null, 4)
                            stepEnd = nameEnd
                            nameEnd = previousNameEnd
                        }
                    }
                    // Every bracket step must close with ']'. The stored step text includes both
                    // brackets.
                    if (stepEnd >= path.length || path[stepEnd] != ']') {
                        throw XMPException("Missing ']' for array index", 102)
                    }
                    stepEnd++
                    segment.a = path.substring(pos, stepEnd)
                    pos = stepEnd
                }
                val kind = segment.b
                if (kind == 1) {
                    // '@' is rewritten to '?' and only xml:lang may use it, so "@xml:lang" becomes
                    // "?xml:lang".
                    if (segment.a[0] == '@') {
                        segment.a = "?" + segment.a.substring(1)
                        if ("?xml:lang" != segment.a) {
                            throw XMPException("Only xml:lang allowed with '@'", 102)
                        }
                    }
                    // A leading '?' turns a child step into a qualifier step (kind 2) and moves
                    // nameStart past the '?' so the name is checked without it.
                    if (segment.a[0] == '?') {
                        nameStart++
                        segment.b = 2
                    }
                    verifyQualifiedName(path.substring(nameStart, nameEnd))
                } else if (kind == 6) {
                    // In a selector, '[@' is likewise rewritten to '[?' and limited to xml:lang. A
                    // '[?' selector becomes kind 5 and its qualifier name is checked, while kind-6
                    // field names are not checked here.
                    if (segment.a[1] == '@') {
                        segment.a = "[?" + segment.a.substring(2)
                        if (!segment.a.startsWith("[?xml:lang=")) {
                            throw XMPException("Only xml:lang allowed with '@'", 102)
                        }
                    }
                    if (segment.a[1] == '?') {
                        nameStart++
                        segment.b = 5
                        verifyQualifiedName(path.substring(nameStart, nameEnd))
                    }
                }
                expandedPath.a(segment)
                previousNameEnd = nameEnd
            }
            return expandedPath
        }

        /**
         * Returns the 1-based position of the first item for which z() holds and whose x(1) has
         * a_5 equal to "xml:lang" and b equal to language. It returns -1 when nothing matches or
         * there are no items. The node must carry option bit 512, which the error message calls an
         * array.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun lookupLanguageItem(arrayNode: n1.h_2, language: String): Int {
            if (!arrayNode.s().c(512)) {
                throw XMPException("Language item must be used on array", 102)
            }
            for (index in 1..arrayNode.r()) {
                val item = arrayNode.o(index)
                if (item.z() && "xml:lang" == item.x(1).a_5 && language == item.x(1).b) {
                    return index
                }
            }
            return -1
        }

        /**
         * A node with option bit 32 is detached through parent.C. Any other node is removed from
         * the list that parent.q() returns, and parent.d is set to null once it is empty. If the
         * parent then has y() false and bit Int.MIN_VALUE, the bit findSchemaNode gives to schema
         * nodes, the parent is removed from its own parent in the same way. This goes one level up
         * only.
         */
        @JvmStatic
        fun deleteNode(node: n1.h_2) {
            val parent = node.c
            if (node.s().c(32)) {
                parent.C(node)
            } else {
                (parent.q() as ArrayList<Any?>).remove(node)
                if (parent.d.isEmpty()) {
                    parent.d = null
                }
            }
            if (!parent.y() && parent.s().c(Int.MIN_VALUE)) {
                val grandParent = parent.c
                (grandParent.q() as ArrayList<Any?>).remove(parent)
                if (grandParent.d.isEmpty()) {
                    grandParent.d = null
                }
            }
        }

        /**
         * Parents with bit Int.MIN_VALUE or 256 accept named children directly. Any other parent
         * must have g set and lack bit 512, and it gets g(true) on its options when a child is
         * created. A missing child is created with g = true and appended only when createNodes is
         * set; otherwise the result is null rather than an error.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun findChildNode(parent: n1.h_2, childName: String, createNodes: Boolean): n1.h_2? {
            if (!parent.s().c(Int.MIN_VALUE) && !parent.s().c(256)) {
                if (!parent.g) {
                    throw XMPException("Named children only allowed for schemas and structs", 102)
                }
                if (parent.s().c(512)) {
                    throw XMPException("Named children not allowed for arrays", 102)
                }
                if (createNodes) {
                    parent.s().g(true)
                }
            }
            var child = n1.h_2.l(childName, parent.q())
            if (child == null && createNodes) {
                val options = p1.d_2()
                child = n1.h_2(childName, null, options)
                child.g = true
                parent.a(child)
            }
            return child
        }

        /**
         * The first node on the walk that has g set has g cleared and is remembered as
         * rootImplicitNode. If a later step returns null while createNodes is set, or any step
         * throws, deleteNode detaches that node together with everything created below it. An
         * empty path throws code 102, and a missing schema without createNodes returns null.
         */
        @JvmStatic
        fun findNode(root: n1.h_2, xpath: o1.a_2, createNodes: Boolean, leafOptions: p1.d_2?): n1.h_2? {
            if (xpath.d() == 0) {
                throw XMPException("Empty XMPPath", 102)
            }
            var current = findSchemaNode(root, xpath.c(0).a, null, createNodes) ?: return null
            var rootImplicitNode: n1.h_2? = null
            if (current.g) {
                current.g = false
                rootImplicitNode = current
            }
            try {
                for (index in 1 until xpath.d()) {
                    val next = followXPathStep(current, xpath.c(index), createNodes)
                    if (next == null) {
                        if (createNodes && rootImplicitNode != null) {
                            deleteNode(rootImplicitNode)
                        }
                        return null
                    }
                    current = next
                    if (current.g) {
                        current.g = false
                        // A newly created first property step that expandXPath marked with c and
                        // non-zero form bits gets those bits through e(d, true). An intermediate
                        // kind-1 step gets g(true) on its options unless f() holds.
                        if (index == 1 && xpath.c(index).c && xpath.c(index).d != 0) {
                            current.s().e(xpath.c(index).d, true)
                        } else if (index < xpath.d() - 1 && xpath.c(index).b == 1 && !current.s().f()) {
                            current.s().g(true)
                        }
                        if (rootImplicitNode == null) {
                            rootImplicitNode = current
                        }
                    }
                }
            } catch (exception: XMPException) {
                if (rootImplicitNode != null) {
                    deleteNode(rootImplicitNode)
                }
                throw exception
            }
            // leafOptions are merged only when something was created. Their a bits are or-ed into
            // the leaf's bits, passed to b and stored back, and the options are also assigned to
            // current.f.
            if (rootImplicitNode != null) {
                val options = current.s()
                if (leafOptions != null) {
                    val merged = options.a or leafOptions.a
                    options.b(merged)
                    options.a = merged
                }
                current.f = current.s()
            }
            return current
        }

        /**
         * When the schema node is missing and createNodes is set, it is created with option bit
         * Int.MIN_VALUE and g = true. The prefix comes from registry.b. If that is null, a
         * non-empty suggestedPrefix is passed to registry.d; otherwise code 101 is thrown before
         * anything is added to tree.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun findSchemaNode(tree: n1.h_2, namespaceUri: String, suggestedPrefix: String?, createNodes: Boolean): n1.h_2? {
            var schemaNode = n1.h_2.l(namespaceUri, tree.q())
            if (schemaNode == null && createNodes) {
                val options = p1.d_2()
                options.e(Int.MIN_VALUE, true)
                schemaNode = n1.h_2(namespaceUri, null, options)
                schemaNode.g = true
                val registry = m1.b_2.a
                var prefix = registry.b(namespaceUri)
                if (prefix == null) {
                    if (suggestedPrefix == null || suggestedPrefix.length == 0) {
                        throw XMPException("Unregistered schema namespace URI", 101)
                    }
                    prefix = registry.d(namespaceUri, suggestedPrefix)
                }
                schemaNode.b = prefix
                tree.a(schemaNode)
            }
            return schemaNode
        }

        /**
         * Kind 1 goes through findChildNode. Kind 2 looks up the qualifier, named without its '?',
         * in parent.e and adds it through parent.d when creating. Kinds 3 to 6 need option bit 512
         * on parent and reduce the step to a 1-based index, and any index outside 1..parent.r()
         * yields null, including -1 from a failed search.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun followXPathStep(parent: n1.h_2, step: o1.b_2, createNodes: Boolean): n1.h_2? {
            val kind = step.b
            val result: n1.h_2?
            if (kind == 1) {
                result = findChildNode(parent, step.a, createNodes)
            } else if (kind == 2) {
                val qualifierName = step.a.substring(1)
                var qualifier = n1.h_2.l(qualifierName, parent.e)
                if (qualifier == null && createNodes) {
                    qualifier = n1.h_2(qualifierName, null, null)
                    qualifier.g = true
                    parent.d(qualifier)
                }
                result = qualifier
            } else {
                if (!parent.s().c(512)) {
                    throw XMPException("Indexing applied to non-array", 102)
                }
                var index: Int
                if (kind == 3) {
                    val name = step.a
                    try {
                        // The text between the brackets is parsed, so "[12]" gives 12. Zero or
                        // less fails with code 102, and non-digits turn the NumberFormatException
                        // into code 102.
                        index = Integer.parseInt(name.substring(1, name.length - 1))
                        if (index < 1) {
                            throw XMPException("Array index must be larger than zero", 102)
                        }
                    } catch (exception: NumberFormatException) {
                        throw XMPException("Array index not digits.", 102)
                    }
                    // With createNodes, an index one past the end appends a new "[]" item with g
                    // set. With two items, "[3]" creates and returns the third, while larger gaps
                    // still return null.
                    if (createNodes && index == parent.r() + 1) {
                        val newItem = n1.h_2("[]", null, null)
                        newItem.g = true
                        parent.a(newItem)
                    }
                } else if (kind == 4) {
                    // last() picks the final item. On an empty array r() is 0, so the range check
                    // yields null.
                    index = parent.r()
                } else if (kind == 6) {
                    // n1.c_2.f splits the step text into a name and a value. The first item that
                    // has a field whose a_5 and b equal them wins, and every item examined must
                    // carry bit 256 or the search throws.
                    val selector = n1.c_2.f(step.a)
                    val fieldName = selector[0]
                    val fieldValue = selector[1]
                    var found = -1
                    var itemIndex = 1
                    while (itemIndex <= parent.r() && found < 0) {
                        val item = parent.o(itemIndex)
                        if (!item.s().c(256)) {
                            throw XMPException("Field selector must be used on array of struct", 102)
                        }
                        for (fieldIndex in 1..item.r()) {
                            val field = item.o(fieldIndex)
                            if (fieldName == field.a_5 && fieldValue == field.b) {
                                found = itemIndex
                                break
                            }
                        }
                        itemIndex++
                    }
                    index = found
                } else if (kind == 5) {
                    val selector = n1.c_2.f(step.a)
                    val qualifierName = selector[0]
                    val qualifierValue = selector[1]
                    val aliasForm = step.d
                    // xml:lang selectors use lookupLanguageItem with the value from n1.c_2.e. When
                    // nothing matches and the step carries 0x1000, a new "[]" item with an
                    // x-default xml:lang qualifier is added through parent.b and position 1 is
                    // selected.
                    if ("xml:lang" == qualifierName) {
                        index = lookupLanguageItem(parent, n1.c_2.e(qualifierValue))
                        if (index < 0 && (aliasForm and 0x1000) > 0) {
                            val languageItem = n1.h_2("[]", null, null)
                            languageItem.d(n1.h_2("xml:lang", "x-default", null))
                            parent.b(languageItem)
                            index = 1
                        }
                    } else {
                        // Other qualifiers are searched through each item's B() iterator, stopping
                        // at the first qualifier whose a_5 and b match. The labeled break leaves
                        // both loops.
                        index = -1
                        var itemIndex = 1
                        search@ while (itemIndex <= parent.r()) {
                            val qualifiers = parent.o(itemIndex).B()
                            while (qualifiers.hasNext()) {
                                val qualifier = qualifiers.next() as n1.h_2
                                if (qualifierName == qualifier.a_5 && qualifierValue == qualifier.b) {
                                    index = itemIndex
                                    break@search
                                }
                            }
                            itemIndex++
                        }
                    }
                } else {
                    // Any kind not listed above fails with code 9.
                    throw XMPException("Unknown array indexing step in FollowXPathStep", 9)
                }
                result = if (1 <= index && index <= parent.r()) parent.o(index) else null
            }
            return result
        }

        /**
         * Creates the coroutine for block with receiver and completion without interception, wraps
         * it with the context's interceptor, and passes it to kotlinx.coroutines.internal.c_2.a
         * with a Unit result and onCancellation. If any of this throws, completion is resumed with
         * the failure and the exception is still rethrown to the caller.
         */
        @JvmStatic
        fun startCoroutineCancellable(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            try {
                val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
                kotlinx.coroutines.internal.c_2.a(onCancellation, Result.success(Unit), continuation)
                return
            } catch (exception: Throwable) {
                completion.resumeWith(Result.failure(exception))
                throw exception
            }
        }

        /**
         * Runs block on the calling thread until it first suspends or finishes, with receiver as
         * scope and coroutine as completion. A thrown exception becomes
         * kotlinx.coroutines.s_2(exception, false) instead of escaping. A suspended block returns
         * COROUTINE_SUSPENDED. Otherwise the result goes to coroutine.a0: a c0_2.c answer also
         * returns COROUTINE_SUSPENDED, an s_2 state rethrows its a, and any other state passes
         * through c0_2.g.
         */
        @JvmStatic
        fun startUndispatchedOrReturn(
            coroutine: kotlinx.coroutines.internal.t_2<Any?>,
            receiver: kotlinx.coroutines.internal.t_2<Any?>,
            block: suspend CoroutineScope.() -> Any?
        ): Any? {
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (exception: Throwable) {
                kotlinx.coroutines.s_2(exception, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.a0(result)
                if (state !== kotlinx.coroutines.c0_2.c) {
                    if (state is kotlinx.coroutines.s_2) {
                        throw state.a
                    }
                    outcome = kotlinx.coroutines.c0_2.g(state)
                }
            }
            return outcome
        }

        /**
         * Builds a "[]" item holding itemValue with an xml:lang qualifier set to itemLanguage. An
         * "x-default" item is added through arrayNode.b, as followXPathStep does for the default
         * item it creates, and any other language through arrayNode.a.
         */
        @JvmStatic
        @Throws(XMPException::class)
        fun appendLanguageItem(arrayNode: n1.h_2, itemLanguage: String, itemValue: String) {
            val item = n1.h_2("[]", itemValue, null)
            val languageQualifier = n1.h_2("xml:lang", itemLanguage, null)
            item.d(languageQualifier)
            if ("x-default" != languageQualifier.b) {
                arrayNode.a(item)
            } else {
                arrayNode.b(item)
            }
        }

        /**
         * Returns the context's ContinuationInterceptor when it also implements Delay. Otherwise,
         * including when the context has no interceptor, it falls back to
         * kotlinx.coroutines.e0_2.a.
         */
        @JvmStatic
        fun getDelay(context: CoroutineContext): Delay {
            val element = context[ContinuationInterceptor]
            val delay = if (element is Delay) element else null
            return delay ?: kotlinx.coroutines.e0_2.a
        }

        /**
         * A delegate that is not an i_2 always gets a new j built with 1. For an i_2, the object
         * from k() is returned when it is non-null and its x() holds, and otherwise a new j built
         * with 2 is returned.
         */
        @JvmStatic
        fun getCancellableContinuation(delegate: Continuation<Any?>): kotlinx.coroutines.j<Any?> {
            if (delegate !is kotlinx.coroutines.internal.i_2<*>) {
                return kotlinx.coroutines.j(1, delegate)
            }
            var reusable = (delegate as kotlinx.coroutines.internal.i_2<Any?>).k()
            if (reusable != null) {
                if (!reusable.x()) {
                    reusable = null
                }
                if (reusable != null) {
                    return reusable
                }
            }
            return kotlinx.coroutines.j(2, delegate)
        }

        /**
         * Throws IllegalStateException when value is the marker kotlinx.coroutines.internal.f.a,
         * and otherwise casts value to u_2. A value of any other type fails that cast.
         */
        @JvmStatic
        fun toSegment(value: Any?): kotlinx.coroutines.internal.u_2<*> {
            if (value === kotlinx.coroutines.internal.f.a) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as kotlinx.coroutines.internal.u_2<*>
        }
    }
}
