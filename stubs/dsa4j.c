/*
 * Stand-in for the native library dsa4j and the ARCserve database agents behind it.
 * It is not the maker's library: it serves each node's agents from folders, so that
 * DSA's seven native calls run here. <DSA4J_NODES>/<node>/<agent instance>/ is one agent
 * (DSA4J_NODES unset: the current folder). An agent folder holds the files `name`
 * (display name), `account` (one line user<TAB>password) and `info` (agent-info lines);
 * its sub-folders are its databases, and their files are the database's files
 * (a name ending in .ldf is a log file). Codes are errno values; 0 is success.
 */
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <fnmatch.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define TYPE_DB_NAME 1
#define TYPE_DB_INFO 2
#define TYPE_DB_FILE 3

static char **sessions; /* agent folder of each session, by id - 1 */
static long nsessions;

/* <DSA4J_NODES>/<node>, and /<agent> where one is given */
static void agent_path (JNIEnv *env, char *buf, size_t size, jstring node, jstring agent) {
    const char *root = getenv ("DSA4J_NODES");
    const char *n = (*env)->GetStringUTFChars (env, node, NULL);
    int len = snprintf (buf, size, "%s/%s", root ? root : ".", n);
    (*env)->ReleaseStringUTFChars (env, node, n);
    if (agent) {
        const char *a = (*env)->GetStringUTFChars (env, agent, NULL);
        snprintf (buf + len, size - len, "/%s", a);
        (*env)->ReleaseStringUTFChars (env, agent, a);
    }
}

static const char *session (jlong id) {
    return (id >= 1 && id <= nsessions) ? sessions[id - 1] : NULL;
}

static void add (JNIEnv *env, jobject list, const char *text) {
    jmethodID m = (*env)->GetMethodID (env, (*env)->GetObjectClass (env, list), "add", "(Ljava/lang/Object;)Z");
    jstring s = (*env)->NewStringUTF (env, text);
    (*env)->CallBooleanMethod (env, list, m, s);
    (*env)->DeleteLocalRef (env, s);
}

static void call_setter (JNIEnv *env, jobject obj, const char *name, jlong value) {
    jmethodID m = (*env)->GetMethodID (env, (*env)->GetObjectClass (env, obj), name, "(J)V");
    (*env)->CallVoidMethod (env, obj, m, value);
}

/* Adds to list each sub-folder of path whose name matches pattern. */
static int list_dirs (JNIEnv *env, const char *path, const char *pattern, jobject list) {
    char file[8192];
    struct stat st;
    struct dirent *e;
    DIR *d = opendir (path);
    if (!d)
        return errno;
    while ((e = readdir (d))) {
        snprintf (file, sizeof file, "%s/%s", path, e->d_name);
        if (e->d_name[0] != '.' && stat (file, &st) == 0 && S_ISDIR (st.st_mode) && fnmatch (pattern, e->d_name, 0) == 0)
            add (env, list, e->d_name);
    }
    closedir (d);
    return 0;
}

/* Reads the lines of dir/file; adds each to list, or the first one alone to first. */
static int read_lines (JNIEnv *env, const char *dir, const char *file, jobject list, char *first, size_t size) {
    char path[4096], line[4096];
    snprintf (path, sizeof path, "%s/%s", dir, file);
    FILE *f = fopen (path, "r");
    if (!f)
        return errno;
    while (fgets (line, sizeof line, f)) {
        line[strcspn (line, "\r\n")] = '\0';
        if (!list) {
            snprintf (first, size, "%s", line);
            break;
        }
        add (env, list, line);
    }
    fclose (f);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_enumAgents
        (JNIEnv *env, jobject self, jstring node, jobject list) {
    char path[4096];
    agent_path (env, path, sizeof path, node, NULL);
    return list_dirs (env, path, "*", list);
}

JNIEXPORT jstring JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_getAgentDisplayName
        (JNIEnv *env, jobject self, jstring node, jstring agent) {
    char path[4096], name[4096] = "";
    agent_path (env, path, sizeof path, node, agent);
    read_lines (env, path, "name", NULL, name, sizeof name);
    return (*env)->NewStringUTF (env, name);
}

JNIEXPORT jint JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_connectAgent
        (JNIEnv *env, jobject self, jstring node, jstring agent, jstring user, jstring password, jobject result) {
    char path[4096], account[4096] = "", given[4096];
    agent_path (env, path, sizeof path, node, agent);
    int code = read_lines (env, path, "account", NULL, account, sizeof account);
    if (code == 0) {
        const char *u = (*env)->GetStringUTFChars (env, user, NULL);
        const char *p = (*env)->GetStringUTFChars (env, password, NULL);
        snprintf (given, sizeof given, "%s\t%s", u, p);
        (*env)->ReleaseStringUTFChars (env, user, u);
        (*env)->ReleaseStringUTFChars (env, password, p);
        code = strcmp (account, given) == 0 ? 0 : EACCES;
    }
    if (code == 0) {
        sessions = realloc (sessions, ++nsessions * sizeof *sessions);
        sessions[nsessions - 1] = strdup (path);
        call_setter (env, result, "setAgentID", nsessions);
    }
    call_setter (env, result, "setErrorCode", code);
    return code;
}

JNIEXPORT jint JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_disconnectAgent
        (JNIEnv *env, jobject self, jlong id) {
    if (!session (id))
        return EINVAL;
    free (sessions[id - 1]);
    sessions[id - 1] = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_getAgentInfo
        (JNIEnv *env, jobject self, jlong id, jobject list) {
    const char *dir = session (id);
    return dir ? read_lines (env, dir, "info", list, NULL, 0) : EINVAL;
}

JNIEXPORT jint JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_enumAgentObjects
        (JNIEnv *env, jobject self, jlong id, jstring filter, jlong type, jobject output) {
    const char *dir = session (id);
    if (!dir)
        return EINVAL;
    if (type != TYPE_DB_NAME && type != TYPE_DB_INFO && type != TYPE_DB_FILE)
        return ENOSYS;
    char path[4096], file[8192];
    const char *f = (*env)->GetStringUTFChars (env, filter, NULL);
    int code = type == TYPE_DB_NAME ? list_dirs (env, dir, f, output) : 0;
    snprintf (path, sizeof path, "%s/%s", dir, f);
    (*env)->ReleaseStringUTFChars (env, filter, f);
    if (type == TYPE_DB_NAME)
        return code;
    DIR *d = opendir (path);
    if (!d)
        return errno;
    jlong data = 0, log = 0, allocatedData = 0, allocatedLog = 0;
    struct stat st;
    struct dirent *e;
    while ((e = readdir (d))) {
        size_t len = strlen (e->d_name);
        snprintf (file, sizeof file, "%s/%s", path, e->d_name);
        if (stat (file, &st) != 0 || !S_ISREG (st.st_mode))
            continue;
        if (type == TYPE_DB_FILE) {
            add (env, output, e->d_name);
        } else if (len > 4 && strcmp (e->d_name + len - 4, ".ldf") == 0) {
            log += st.st_size;
            allocatedLog += (jlong)st.st_blocks * 512;
        } else {
            data += st.st_size;
            allocatedData += (jlong)st.st_blocks * 512;
        }
    }
    closedir (d);
    if (type == TYPE_DB_INFO) {
        call_setter (env, output, "setDataSize", data);
        call_setter (env, output, "setLogSize", log);
        call_setter (env, output, "setAllocatedDataSize", allocatedData);
        call_setter (env, output, "setAllocatedLogSize", allocatedLog);
    }
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_ca_brightstor_arcserve_dsa_DSA_getErrorMessage
        (JNIEnv *env, jobject self, jlong id, jlong code) {
    return (*env)->NewStringUTF (env, strerror ((int)code));
}
