# Writes a public.xml that pins each resource id in R.java, so that aapt keeps R's values.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/public static int/ {
  split($4, f, /[=;]/)
  if (type == "style") gsub(/_/, ".", f[1])
  printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, f[1], f[2]
}
END { print "</resources>" }
